/*
 * Backs the nested ranges list. Each range is a group labelled in bold, and its products come from
 * the mapping. Expanding a range or tapping a product calls the listeners that the menu supplies.
 * Each listener is a single slot: every setter replaces the previous one, and nothing is reported
 * until one is set.
 */
package com.melmetix.kobelco.main.menu

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup

/**
 * The ranges (by key) and, inside each, its products (by model). Opening a range and tapping a
 * product are reported to the listeners.
 */
class RangeMenuExpandableListAdapter(
    private val context: Context,
    private val ranges: MutableList<KobelcoMachineGroup>,
    private val mapping: HashMap<KobelcoMachineGroup, MutableList<KobelcoMachine>>
) : BaseExpandableListAdapter() {
    private var productSelectListener: ((KobelcoMachine) -> Unit)? = null
    private var rangeMenuInteractionListener: RangeMenuInteractionListener? = null

    fun setProductSelectListener(listener: (KobelcoMachine) -> Unit) {
        productSelectListener = listener
    }

    fun setRangeMenuInteractionListener(listener: RangeMenuInteractionListener) {
        rangeMenuInteractionListener = listener
    }

    override fun getGroupCount(): Int = ranges.size

    /**
     * A range absent from the mapping has zero children, so the list never asks getChild for it
     * and the !! is not reached.
     */
    override fun getChildrenCount(groupPosition: Int): Int = mapping[ranges[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): KobelcoMachineGroup = ranges[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): KobelcoMachine =
        mapping[ranges[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Reports the range with its products, or with an empty list when the mapping has none for it.
     */
    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
        val range = getGroup(groupPosition)
        rangeMenuInteractionListener?.onRangeSelected(range, mapping[range] ?: listOf())
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(R.layout.menu_child_row, parent, false) as TextView
        // Group rows reuse the child row layout and are told apart by their bold text.
        view.text = getGroup(groupPosition).key
        view.setTypeface(null, Typeface.BOLD)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(R.layout.menu_child_row, parent, false) as TextView
        val range = getGroup(groupPosition)
        val product = getChild(groupPosition, childPosition)
        view.text = product.model
        // The click listener is set again on each bind, so a recycled row reports the product it
        // now shows. The lambda is called before the range listener.
        view.setOnClickListener {
            productSelectListener?.invoke(product)
            rangeMenuInteractionListener?.onRangeProductSelected(range, product)
        }
        return view
    }
}
