/*
 * Shows the distinct manufacturers of the competitor machines the shared ProductViewModel offers,
 * lets the user pick one, and logs the shown list to Firebase Analytics. The view model is scoped
 * to the product_nav graph, so a pick written to selectedCompetitorManufacturer is visible to the
 * other fragments of that graph. Each emission of availableCompetitors goes through
 * setCompetitors, which logs the list and then replaces the adapter's values.
 */
package com.melmetix.kobelco.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.SelectorAdapter
import com.melmetix.kobelco.components.SelectorItem
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.mobileData.model.machines.Machine

class ProductChooseManufacturerFragment : Fragment() {
    // The factory comes from the ProductFragment three levels up the fragment hierarchy
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) {
        (requireParentFragment().requireParentFragment().requireParentFragment() as ProductFragment).viewModelFactory
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var manufacturersRecycler: RecyclerView
    private var manufacturerAdapter: SelectorAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so it is ready before onViewCreated starts observing and setCompetitors
        // can log.
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_product_choose_manufacturer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        manufacturersRecycler = view.findViewById(R.id.product_compare_manufacturers)

        manufacturerAdapter = SelectorAdapter()
        manufacturersRecycler.adapter = manufacturerAdapter
        manufacturersRecycler.layoutManager = LinearLayoutManager(manufacturersRecycler.context, RecyclerView.VERTICAL, false)

        // The listener only writes the chosen manufacturer into the shared view model; this
        // fragment does not react to its own pick.
        manufacturerAdapter?.setSelectorItemSelectedListener {
            viewModel.selectedCompetitorManufacturer.value = it
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // setCompetitors never touches a dead adapter.
        viewModel.availableCompetitors.observe(viewLifecycleOwner) {
            setCompetitors(it.toMap())
        }
    }

    private fun setCompetitors(competitors: Map<KobelcoMachineCompetitor, Machine>) {
        // toSet removes duplicates while keeping first-seen order, so two machines from one
        // manufacturer give a single row.
        val items = competitors.values.map { it.manufacturer }.toSet()

        // One bundle per manufacturer, with the same string as both item id and item name.
        val itemBundles: ArrayList<Bundle> = arrayListOf()
        items.forEach {
            itemBundles.add(
                bundleOf(
                    FirebaseAnalytics.Param.ITEM_ID to it,
                    FirebaseAnalytics.Param.ITEM_NAME to it,
                )
            )
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST) {
            param(FirebaseAnalytics.Param.ITEMS, itemBundles.toTypedArray())
            // The list name and id carry the current model, so the same manufacturers logged for
            // different models form separate lists.
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Comparison Manufacturer - ${viewModel.model.value}")
            param(FirebaseAnalytics.Param.ITEM_LIST_ID, viewModel.model.value ?: "")
        }

        // Assigning a new map replaces the whole list; each label and value is the manufacturer
        // string itself.
        manufacturerAdapter?.values = items.associate { SelectorItem(it) to it }
    }
}
