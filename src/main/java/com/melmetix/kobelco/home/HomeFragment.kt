/*
 * Shows the home screen as a two-step picker: a horizontal list of machine groups and, once one is
 * chosen, a horizontal list of machines plus a button labelled with the group key that clears the
 * choice. The view model's selectedMachineGroup LiveData is the shared state: group cards and the
 * clear button write it, and its observer swaps which list is visible. Group and machine lists
 * flow from view model LiveData into the two adapters. Each machines update and each machine tap
 * is logged to Firebase Analytics, and a tap then opens the product screen.
 */
package com.melmetix.kobelco.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.main.KobelcoViewModelFactory
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory

class HomeFragment : Fragment() {

    /**
     * Set in onViewCreated; the viewModels delegate below reads it lazily, so viewModel must not
     * be touched before that assignment or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<HomeViewModel> {
        viewModelFactory
    }
    private lateinit var homeTitle: TextView
    private var productGroupSelector: RecyclerView? = null
    private var productSelector: RecyclerView? = null
    private var clearProductGroupButton: Button? = null
    private var productGroupsAdapter: ProductGroupCardsAdapter? = null
    private var productsAdapter: ProductCardsAdapter? = null
    /**
     * Width in pixels at or below which the wrapped title is used; it stays 0 until onViewCreated
     * reads it from resources.
     */
    private var wrapThreshold: Float = 0f
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any viewModel access below, since the lazy delegate builds the view
        // model from this factory on first use.
        viewModelFactory = KobelcoViewModelFactory(KobelcoServiceFactory(requireContext()))
        homeTitle = view.findViewById(R.id.homepage_main_title)
        wrapThreshold = resources.getDimension(R.dimen.title_wrap_threshold)
        productGroupSelector = view.findViewById<RecyclerView>(R.id.homepage_product_group_selector)
            .also { setUpProductGroupView(it) }
        clearProductGroupButton = view.findViewById<Button?>(R.id.homepage_clear_range)
            .also { it!!.setOnClickListener { viewModel.selectedMachineGroup.value = null } }
        productSelector = view.findViewById<RecyclerView>(R.id.homepage_product_selector)
            .also { setUpProductsView(it) }

        activity?.title = ""

        viewModel.machineGroups.observe(viewLifecycleOwner) {
            productGroupsAdapter?.items = it
        }

        viewModel.machines.observe(viewLifecycleOwner) {
            // Builds one analytics Bundle per machine, with the category taken from the group
            // selected when the list arrives, or null when none is; three machines give a
            // three-element ITEMS array.
            val items = it.map { machine ->
                Bundle().also { bundle ->
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, machine.model)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, machine.model)
                    bundle.putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                        viewModel.selectedMachineGroup.value?.key
                    )
                }
            }

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST) {
                param(FirebaseAnalytics.Param.ITEMS, items.toTypedArray())
                param(
                    FirebaseAnalytics.Param.ITEM_LIST_NAME,
                    "Homepage Product Selector"
                )
            }

            productsAdapter?.items = it
        }

        viewModel.selectedMachineGroup.observe(viewLifecycleOwner) {
            setSelectedGroup(it)
        }

        // Re-picks the title on every layout change; with a 600px threshold, a 480px wide view
        // gets the wrapped title and a 720px one the normal title.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            homeTitle.text = getString(
                if (view.width <= wrapThreshold) R.string.home_page_title_wrapped
                else R.string.home_page_title
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the product screen counts as another screen
        // view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "home")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        }
    }

    private fun setUpProductGroupView(recyclerView: RecyclerView) {
        recyclerView.adapter = ProductGroupCardsAdapter().also {
            productGroupsAdapter = it
            // A group tap only writes the shared selection; the visibility swap happens in the
            // selectedMachineGroup observer.
            it.setProductGroupSelectListener { group -> viewModel.selectedMachineGroup.value = group }
        }

        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    private fun setUpProductsView(recyclerView: RecyclerView) {
        recyclerView.adapter = ProductCardsAdapter().also {
            productsAdapter = it
            it.setProductSelectListener { machine ->
                val item = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, machine.model)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, machine.model)
                    putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                        viewModel.selectedMachineGroup.value?.key
                    )
                }

                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                    param(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
                    param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Homepage Product Selector")
                }

                // Navigates with the machine's model string as the only argument, after the select
                // event has been logged.
                findNavController().navigate(NavGraphDirections.actionGlobalProductFragment(machine.model))
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
    }

    /**
     * Exactly one of the two lists is visible at a time; the clear button shows only alongside the
     * machine list and carries the group key as its label.
     */
    private fun setSelectedGroup(group: KobelcoMachineGroup?) {
        if (group == null) {
            productGroupSelector?.visibility = View.VISIBLE
            productSelector?.visibility = View.GONE
            clearProductGroupButton?.visibility = View.GONE
        } else {
            productGroupSelector?.visibility = View.GONE
            productSelector?.visibility = View.VISIBLE
            clearProductGroupButton?.visibility = View.VISIBLE

            clearProductGroupButton?.text = group.key
        }
    }
}
