/*
 * Backs the main menu's expandable list. Each header is a group and its children come from the map
 * keyed by header. Once a range adapter is set, the products header instead gets one child, a
 * nested expandable list of ranges. The current navigation destination picks the highlighted
 * header, and both setters redraw the whole list.
 */
package com.melmetix.kobelco.main.menu

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavDestination
import com.google.android.material.color.MaterialColors
import com.melmetix.kobelco.R

/**
 * The main menu: its headers and their children. The products header shows the range menu
 * (ranges and their products) once it has been given one.
 */
class KobelcoMenuExpandableListAdapter(
    private val context: Context,
    private val headers: List<MenuModel>,
    private val children: HashMap<MenuModel, List<MenuModel>?>
) : BaseExpandableListAdapter() {
    /**
     * null marks no header, because the parent walk in isCurrent then starts from nothing.
     */
    private var currentDestination: NavDestination? = null
    private var rangeMenuAdapter: RangeMenuExpandableListAdapter? = null

    /**
     * Marks the header whose destination is the given one or one of the graphs holding it.
     */
    fun setCurrentDestination(destination: NavDestination?) {
        currentDestination = destination
        notifyDataSetChanged()
    }

    fun setRangeMenuAdapter(adapter: RangeMenuExpandableListAdapter?) {
        rangeMenuAdapter = adapter
        notifyDataSetChanged()
    }

    /**
     * Walks from the current destination up through its parent graphs. Example: if the current
     * screen sits in a graph whose id is a header's destination, that header counts as current
     * even though the screen has another id.
     */
    private fun isCurrent(header: MenuModel): Boolean =
        header.destination != null &&
            generateSequence(currentDestination) { it.parent }.any { it.id == header.destination }

    private fun showsRanges(groupPosition: Int): Boolean =
        headers[groupPosition].type == MenuItemType.products && rangeMenuAdapter != null

    override fun getGroupCount(): Int = headers.size

    /**
     * The ranges case counts one child, the nested list. A header missing from the map, or mapped
     * to null, has no children.
     */
    override fun getChildrenCount(groupPosition: Int): Int =
        if (showsRanges(groupPosition)) 1 else children[headers[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): MenuModel = headers[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any? =
        if (showsRanges(groupPosition)) rangeMenuAdapter else children[headers[groupPosition]]?.get(childPosition)

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Child type 1 is the nested ranges list and type 0 is a text row, so the list only recycles a
     * row into a child of the same kind.
     */
    override fun getChildTypeCount(): Int = 2

    override fun getChildType(groupPosition: Int, childPosition: Int): Int = if (showsRanges(groupPosition)) 1 else 0

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.menu_header_row, parent, false)
        val header = getGroup(groupPosition)
        // The icon and text take the primary colour when the header is current, and the text
        // colour otherwise. The background changes along with them below.
        val color = MaterialColors.getColor(
            view, if (isCurrent(header)) R.attr.colorPrimary else R.attr.textColor
        )
        view.findViewById<ImageView>(R.id.menu_icon).apply {
            setImageResource(header.icon)
            setColorFilter(color)
        }
        view.findViewById<TextView>(R.id.menu_title).apply {
            text = header.title
            setTextColor(color)
        }
        view.setBackgroundColor(
            if (isCurrent(header)) MaterialColors.getColor(view, R.attr.offBackgroundColor) else Color.TRANSPARENT
        )
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        if (showsRanges(groupPosition)) {
            // setGroupIndicator(null) hides the default expand arrow on range rows.
            val view = convertView as? FullHeightExpandableListView ?: FullHeightExpandableListView(context).apply {
                setGroupIndicator(null)
            }
            // Set once, so the ranges stay open when the menu is drawn again.
            if (view.expandableListAdapter !== rangeMenuAdapter) view.setAdapter(rangeMenuAdapter)
            return view
        }
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(R.layout.menu_child_row, parent, false) as TextView
        // MenuModel keeps identity equality, so the map must be keyed by the same header objects
        // as the headers list.
        view.text = children[headers[groupPosition]]?.get(childPosition)?.title
        return view
    }

    /**
     * A list inside a list row measures all of its rows, so opening a range grows the menu row.
     */
    class FullHeightExpandableListView(context: Context, attrs: AttributeSet? = null) : ExpandableListView(context, attrs) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // MeasureSpec keeps the mode in the top two bits, so Int.MAX_VALUE shr 2 is the
            // largest size it can carry. AT_MOST with that size lets the list take the height of
            // all its rows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        }
    }
}
