/*
 * Shows a full-height bottom sheet with a two-page pager for choosing a competitor machine. The
 * adapter is given a manufacturer: page 0 is shown when it is null and page 1 when it is set. The
 * chosen manufacturer lives in a ProductViewModel scoped to the product nav graph, and observing
 * it moves the pager. Child pages report back through onCompetitorSelected. A null result returns
 * to page 0. A real result goes to the parent fragment or activity listener, clears the shared
 * manufacturer and closes the sheet.
 */
package com.melmetix.kobelco.product

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.mobileData.model.machines.Machine
import kotlin.Pair

class CompetitorSelectBottomSheetFragment : BottomSheetDialogFragment(), OnCompetitorSelectedListener {
    private val TAG = "CompetitorSelectBottomSheetFragment"
    /**
     * The factory comes from the grandparent fragment cast to ProductFragment, so showing the
     * sheet under any other parent chain throws a ClassCastException.
     */
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) {
        (requireParentFragment().requireParentFragment() as ProductFragment).viewModelFactory
    }
    private var competitorSelectedListener: OnCompetitorSelectedListener? = null
    private lateinit var pager: ViewPager2

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): CompetitorSelectBottomSheetFragment {
            return CompetitorSelectBottomSheetFragment().apply {
                arguments = bundle
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_competitor_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "VIEW CREATED")
        pager = view.findViewById(R.id.competitor_select_pager)
        // Swiping is off, so pages change only when the code sets currentItem.
        pager.isUserInputEnabled = false
        // The observer's handler casts pager.adapter. That adapter is set in onViewStateRestored,
        // which runs before the view lifecycle is started and LiveData first delivers a value.
        viewModel.selectedCompetitorManufacturer.observe(viewLifecycleOwner) {
            onManufacturerSelected(it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The null check creates the adapter only once per view. It is seeded with the current
        // manufacturer so a recreated view reopens on the matching page.
        if (pager.adapter == null) {
            val adapter = ProductCompetitorSelectPagesAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            adapter.manufacturer = viewModel.selectedCompetitorManufacturer.value
            pager.adapter = adapter
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Show the sheet full height and fully expanded
        dialog.setOnShowListener {
            val bottomSheetDialog  = it as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
            // The sheet is set to MATCH_PARENT height so that the expanded state fills the screen
            // instead of stopping at the content height.
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment listener takes priority over the activity. If neither implements the
        // interface, attaching fails at once instead of results being dropped later.
        when {
            parentFragment is OnCompetitorSelectedListener -> {
                competitorSelectedListener = parentFragment as OnCompetitorSelectedListener
            }
            context is OnCompetitorSelectedListener -> {
                competitorSelectedListener = context
            }
            else -> {
                throw Exception("Parent must be OnCompetitorSelectedListener")
            }
        }
    }

    override fun onCompetitorSelected(machine: Pair<KobelcoMachineCompetitor, Machine>?) {
        if (machine == null) {
            pager.currentItem = 0
        } else {
            competitorSelectedListener?.onCompetitorSelected(machine)
            // The shared manufacturer is cleared before dismissing, so the next time the sheet
            // opens it starts on page 0. The dismiss call is allowed even after state has been
            // saved.
            viewModel.selectedCompetitorManufacturer.value = null
            dismissAllowingStateLoss()
        }
    }

    fun onManufacturerSelected(manufacturer: String?) {
        val adapter = pager.adapter as ProductCompetitorSelectPagesAdapter
        adapter.manufacturer = manufacturer
        // For example, null shows page 0, while any non-null name, even an empty string, shows
        // page 1.
        pager.currentItem = if (manufacturer == null) 0 else 1
    }
}
