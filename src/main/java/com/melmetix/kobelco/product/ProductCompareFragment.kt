/*
 * Builds the comparison table from the shared ProductViewModel's LiveData. The spec groups, units
 * and measures feed one AttributeGroupAdapter, while allCompetitorAttributeSets drives both the
 * header cards and the attribute columns through setMachines. Picking a competitor in the bottom
 * sheet comes back through onCompetitorSelected, which appends to selectedCompetitors. The view
 * model then republishes allCompetitorAttributeSets, and that redraws the table.
 */
package com.melmetix.kobelco.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.isMetric
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.Machine
import java.util.Locale
import kotlin.Pair

const val PRODUCT_ARG_COMPARE_MACHINE = "product_compare_machine"

/**
 * The Compare tab: the machine's standard specs beside those of the competitors chosen in the
 * bottom sheet, one column each, the machine's own first.
 */
class ProductCompareFragment : Fragment(), OnCompetitorSelectedListener {
    /**
     * The factory comes from the direct parent ProductFragment; the product_nav scope makes this
     * the same instance the other product fragments use.
     */
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) {
        (requireParentFragment() as ProductFragment).viewModelFactory
    }
    private lateinit var table: OverflowingLinearLayout
    private lateinit var headers: LinearLayout
    private lateinit var addCard: CompetitorCardHeader
    private var specsAdapter: AttributeGroupAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_compare, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        table = view.findViewById(R.id.product_compare_table)
        headers = view.findViewById(R.id.product_compare_headers)
        addCard = view.findViewById(R.id.product_compare_add)
        addCard.manufacturer = getString(R.string.product_compare_add_title)
        addCard.machine = getString(R.string.product_compare_add_subtitle)
        addCard.setOnCardClickListener {
            // The sheet is shown with this fragment's childFragmentManager, so it is created as a
            // child of this fragment.
            CompetitorSelectBottomSheetFragment.newInstance().show(childFragmentManager, "competitor_select")
        }

        // When no "units" preference is stored, the default follows the locale: "Metric" if it is
        // metric, otherwise "Imperial".
        val units = PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString("units", if (Locale.getDefault().isMetric()) "Metric" else "Imperial")!!
        specsAdapter = AttributeGroupAdapter(null, null, null, units)
        view.findViewById<RecyclerView>(R.id.product_compare_specs).apply {
            adapter = specsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Groups are shown in ascending order value; a null definition empties the table instead
        // of keeping stale groups.
        viewModel.compareAttributeSetDef.observe(viewLifecycleOwner) { def ->
            specsAdapter?.groups = def?.groups?.sortedBy { it.order }?.toMutableList() ?: mutableListOf()
        }
        viewModel.allCompetitorAttributeSets.observe(viewLifecycleOwner) { setMachines(it) }
        // Indexing by key lets the adapter look up each attribute's measure directly.
        viewModel.measures.observe(viewLifecycleOwner) { measures ->
            specsAdapter?.measureLookup = measures.associateBy { it.key }
        }
        // Nothing left to add: the card stays as the title column's header but takes no taps
        viewModel.availableCompetitors.observe(viewLifecycleOwner) { addCard.readonly = it.isEmpty() }
    }

    private fun setMachines(machines: List<Pair<Machine, AttributeSet>>) {
        // The add card heads the title column; one read-only card per machine follows
        headers.removeViews(1, headers.childCount - 1)
        machines.forEach { (machine, _) ->
            headers.addView(CompetitorCardHeader(requireContext()).apply {
                manufacturer = machine.manufacturer
                this.machine = machine.model
                readonly = true
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Beyond three columns the table grows wider than the screen and scrolls sideways
        table.horizontalScale = maxOf(1f, (machines.size + 1) / 3f)
        table.requestLayout()
        // The value columns follow the same order as the header cards added above.
        specsAdapter?.attributeValues = machines.map { it.second }.toMutableList()
    }

    override fun onCompetitorSelected(machine: Pair<KobelcoMachineCompetitor, Machine>?) {
        // A null selection, such as a sheet closed without a choice, leaves the list unchanged.
        machine ?: return
        // The pair is appended to the end, and a missing list counts as empty; no check stops the
        // same pair being added twice.
        viewModel.selectedCompetitors.value = (viewModel.selectedCompetitors.value ?: emptyList()) + machine
    }
}
