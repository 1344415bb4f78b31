/*
 * Displays a tree of AttributeGroup objects as nested lists: each row shows one group's title and
 * holds two inner RecyclerViews, one for its child groups and one for its attributes. The
 * child-group list gets a new AttributeGroupAdapter one level deeper, and the attribute list gets
 * an AttributesAdapter. Every level receives the same attributeValues, measureLookup and
 * unitSystem, plus the two shared RecycledViewPools, so rows can be reused between levels. The
 * depth value alone selects the row styling, and assigning any of the four data properties rebinds
 * every row.
 */
package com.melmetix.kobelco.product

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melmetix.kobelco.R
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.model.ranges.AttributeGroup

// Adapter for AttributeGroup objects.
// this holds AttributeGroups themselves that then have their own Recycler view of attribute groups and attributes
class AttributeGroupAdapter(
    groups: MutableList<AttributeGroup>? = null,
    attributeValues: MutableList<AttributeSet>? = null,
    measureLookup: Map<String, Measure>? = null,
    unitSystem: String,
    val depth: Int = 0,
    private val groupViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool(),
    private val attributeViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
): RecyclerView.Adapter<AttributeGroupAdapter.ViewHolder>() {


    /**
     * Rows are bound by index into this list, and getItemCount reads its size, so replacing it
     * redraws all rows through the setter.
     */
    var groups: MutableList<AttributeGroup> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var attributeValues: MutableList<AttributeSet> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var measureLookup: Map<String,Measure> = mapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var unitSystem: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null constructor arguments leave the empty defaults in place, while non-null ones go through
     * the setters, so the initial data follows the same path as later updates.
     */
    init {
        groups?.let { this.groups = it }
        attributeValues?.let { this.attributeValues = it }
        measureLookup?.let { this.measureLookup = it }
        this.unitSystem = unitSystem
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val attributeGroupsRecycler: RecyclerView = itemView.findViewById(R.id.child_attribute_groups)
        val attributesRecycler: RecyclerView = itemView.findViewById(R.id.child_attributes)
        val textView: TextView = itemView.findViewById(R.id.attribute_group_title)
        val background: LinearLayout = itemView.findViewById(R.id.attribute_group_background)
        val underline: View = itemView.findViewById(R.id.attribute_group_title_underline)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attribute_group_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val group = groups[position]
        // The title comes only from the "en-gb" entry, and a group without that key gets null
        // text.
        holder.textView.text = group.name.values["en-gb"]

        // Apply different text sizes and backgrounds for top and child elements
        holder.textView.textSize = if (depth==0) 16F else 12F
        // The theme's offBackgroundColor is resolved on each bind and used as a single-colour tint
        // for whichever view the depth selects.
        val typedValue = TypedValue()
        holder.background.context.theme.resolveAttribute(R.attr.offBackgroundColor, typedValue, true)
        val groupColor = ColorStateList.valueOf(typedValue.data)

        // Holders come from a pool shared across depths, so a holder last bound at depth 2 may
        // still have its underline and tints. These are cleared before the depth branches set them
        // again.
        holder.underline.visibility = View.GONE
        holder.background.backgroundTintList = null
        holder.attributesRecycler.backgroundTintList = null
        // Example: depth 0 tints the attribute list and uses the header style, depth 1 tints the
        // whole row with a bold title, and depth 2 or more also shows the underline with a regular
        // typeface.
        if (depth > 0) {
            holder.background.backgroundTintList = groupColor
            if (depth > 1) {
                // Apply the underline styling with a typeface change for nested groups
                holder.underline.visibility = View.VISIBLE
                holder.textView.typeface = Typeface.DEFAULT
            } else {
                holder.textView.typeface = Typeface.DEFAULT_BOLD
            }
        } else {
            // Apply the root attributes group with a different background
            holder.attributesRecycler.backgroundTintList = groupColor
            TextViewCompat.setTextAppearance(holder.textView, R.style.kobelco_header_semibold)
        }

        holder.attributeGroupsRecycler.apply {
            this.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            // A fresh child adapter is built on every bind, with child groups sorted by their
            // order field and the depth raised by one. Deeper levels therefore style themselves
            // from that number.
            this.adapter = AttributeGroupAdapter(
                group.groups.sortedBy { it.order }.toMutableList(),
                attributeValues,
                measureLookup,
                unitSystem,
                this@AttributeGroupAdapter.depth+1,
                groupViewPool,
                attributeViewPool
            )
            // Every nested group list uses the one groupViewPool passed down from the root, so
            // group rows can be reused across levels.
            this.setRecycledViewPool(groupViewPool)
            // Rows with no child groups hide this list, and rows with no attributes hide the one
            // below, so only non-empty sections take space.
            this.isVisible = group.groups.any()
        }
        holder.attributesRecycler.apply {
            this.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            // The attributes are sorted by their order field, and the values are laid out as
            // columns, one per attribute set in attributeValues.
            this.adapter = AttributesAdapter(
                group.attributes.sortedBy { it.order },
                attributeValues,
                measureLookup,
                unitSystem
            )
            this.setRecycledViewPool(attributeViewPool)
            this.isVisible = group.attributes.any()
        }
    }
}
