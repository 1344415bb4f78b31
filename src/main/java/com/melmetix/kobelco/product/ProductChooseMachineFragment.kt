/*
 * Shows a vertical list of competitor machines from the shared product view model, limited to the
 * manufacturer currently selected there, and reports the user's pick or a back press to a
 * listener. onAttach finds that listener on the parent fragment or else the host context.
 * onViewCreated wires the views and two LiveData observers; each re-filters the competitors and
 * passes them to setCompetitors, which logs an analytics list view and fills the adapter. Each
 * observer reads the other LiveData's current value, so a change to either one refreshes the list.
 */
package com.melmetix.kobelco.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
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

class ProductChooseMachineFragment : Fragment() {
    /**
     * The view model is scoped to the product_nav graph and built with the factory of the third
     * ancestor fragment, which must be a ProductFragment or the cast throws.
     */
    private val viewModel by navGraphViewModels<ProductViewModel>(R.id.product_nav) { (requireParentFragment().requireParentFragment().requireParentFragment() as ProductFragment).viewModelFactory }
    private var competitorSelectedListener: OnCompetitorSelectedListener? = null
    private var machinesAdapter: SelectorAdapter<Pair<KobelcoMachineCompetitor, Machine>>? = null
    private lateinit var header: TextView
    private lateinit var machinesRecycler: RecyclerView
    private lateinit var backButton: ImageButton
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_product_choose_machine, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        header = view.findViewById(R.id.product_select_machine_header)
        machinesRecycler = view.findViewById(R.id.product_compare_machines)
        backButton = view.findViewById(R.id.product_select_machine_back)

        machinesAdapter = SelectorAdapter()
        machinesRecycler.adapter = machinesAdapter
        machinesRecycler.layoutManager = LinearLayoutManager(
            machinesRecycler.context,
            RecyclerView.VERTICAL,
            false
        )

        // The value passed on is the competitor/machine pair that the adapter map holds for the
        // tapped item.
        machinesAdapter!!.setSelectorItemSelectedListener {
            competitorSelectedListener?.onCompetitorSelected(it)
        }

        backButton.setOnClickListener {
            // A back press is reported as a null selection, using the same callback as a pick.
            competitorSelectedListener?.onCompetitorSelected(null)
        }

        // Example: if the competitors include machines by manufacturers A and B and A is selected,
        // only A's entries reach setCompetitors; while no manufacturer is set, only machines whose
        // manufacturer is also null match.
        viewModel.availableCompetitors.observe(viewLifecycleOwner, {
            setCompetitors(it.filter { it.second.manufacturer == viewModel.selectedCompetitorManufacturer.value }.toMap())
        })

        viewModel.selectedCompetitorManufacturer.observe(viewLifecycleOwner, { manufacturer ->
            header.text = manufacturer
            // Until competitors have loaded, the list is set to an empty map, which still logs an
            // empty item list.
            setCompetitors(viewModel.availableCompetitors.value?.filter { it.second.manufacturer == manufacturer }?.toMap() ?: mapOf())
        })
    }

    private fun setCompetitors(competitors: Map<KobelcoMachineCompetitor, Machine>) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM_LIST
        ) {
            param(FirebaseAnalytics.Param.ITEMS, competitors.map { (_, machine) ->
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, machine.model)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, machine.model)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, machine.manufacturer)
                }
            }.toTypedArray())
            // If the model has no value yet, the string template writes the text "null" into the
            // list name.
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Comparison Machine - ${viewModel.model.value}")
            param(FirebaseAnalytics.Param.ITEM_LIST_ID, viewModel.model.value ?: "")
        }

        // Each entry is keyed by a SelectorItem built from the machine model; if two machines
        // share a model, associateBy keeps only the last one.
        machinesAdapter?.values = competitors.toList().associateBy { SelectorItem(it.second.model) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked before the host context; if neither implements the
        // interface, attaching throws.
        competitorSelectedListener = if (parentFragment is OnCompetitorSelectedListener) {
            parentFragment as OnCompetitorSelectedListener
        } else if (context is OnCompetitorSelectedListener) {
            context
        } else {
            throw Exception("Parent must be OnCompetitorSelectedListener")
        }
    }
}
