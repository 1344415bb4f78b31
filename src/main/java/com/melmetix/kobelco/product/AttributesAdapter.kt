/*
 * Shows a table of attributes: each row is one Attribute's English title followed by one column
 * per AttributeSet, holding that set's value for the attribute. Value views are created in
 * onBindViewHolder and removed in onViewRecycled, so each bind expects the row container to hold
 * only the title. Each value is formatted by the attribute's type string. Numeric values use up to
 * three decimals and alphanumeric values show their text. Measure values use the first matching
 * unit of the Measure found by key in measureLookup, limited to the chosen unitSystem or to units
 * with no system. Anything missing or unmatched shows "-".
 */
package com.melmetix.kobelco.product

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melmetix.kobelco.R
import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue
import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.model.ranges.Attribute

import java.text.DecimalFormat

import kotlin.math.truncate

class AttributesAdapter(
    private val attributes: List<Attribute>,
    private val attributeValues: List<AttributeSet>,
    private val measureLookup: Map<String,Measure>,
    private val unitSystem: String
): RecyclerView.Adapter<AttributesAdapter.ViewHolder>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.attribute_container)
        val textView: TextView = itemView.findViewById(R.id.attribute_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.attribute_recycler, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return attributes.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attribute = attributes[position]
        // If the attribute's measure key is absent from the lookup, measure is null and every
        // measure-type value in this row shows "-".
        val measure = measureLookup[attribute.measure]

        holder.textView.text = attribute.name.values["en-gb"]
        val typedValue = TypedValue()
        holder.container.context.theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val textColor = typedValue.data

        // Mark the container as having transient state while the value views are added
        holder.container.setHasTransientState(true)
        // Columns follow the order of attributeValues, so column n always belongs to the n-th
        // attribute set.
        attributeValues.forEach {
            // Add one TextView per attribute set into the container view, each forming a column beside the title.
            TextView(holder.container.context, null).apply {
                this.text = getValueStringForAttribute(it,attribute, measure)
                // Zero width with weight 1 makes each value column take an equal share of the
                // container instead of sizing to its text.
                this.layoutParams = LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                (this.layoutParams as LinearLayout.LayoutParams).marginStart = 10
                this.setTextColor(textColor)
                this.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }.also { holder.container.addView(it) }
        }
        // The weight sum is the number of sets plus one. Example: with 3 sets it is 4, so each
        // value column gets a quarter of the width and one quarter is not claimed by the value
        // columns.
        holder.container.weightSum = attributeValues.size.plus(1).toFloat()
        // Manually request the layout
        holder.container.requestLayout()
        holder.container.setHasTransientState(false)
    }

    // Remove the value views added in onBindViewHolder, keeping only the title
    override fun onViewRecycled(holder: ViewHolder) {
        // This assumes the title is the container's first child. Example: with 4 children, views 1
        // to 3 are removed and index 0 is kept.
        val viewsToRemove = holder.container.childCount-1
        if (viewsToRemove > 0) {
            holder.container.removeViews(1,viewsToRemove)
        }
        super.onViewRecycled(holder)
    }

    private fun getValueStringForAttribute(
        attributeSet: AttributeSet,
        attribute: Attribute,
        measure: Measure? = null
    ): String {
        // Each case takes the first value in the set whose attributeId matches this attribute, so
        // duplicates beyond the first are ignored. An unknown type shows "-".
        return when(attribute.type) {
            "Numeric"->formatNumeric(attributeSet.numericValues.firstOrNull { it.attributeId == attribute.id })
            "Alphanumeric"->formatAlphanumeric(attributeSet.alphanumericValues.firstOrNull { it.attributeId == attribute.id })
            "Measure"->formatMeasure(attributeSet.measureValues.firstOrNull { it.attributeId == attribute.id },attribute,measure)
            else->"-"
        }
    }

    private fun formatMeasure(value: MeasureAttributeValue?, attribute: Attribute, measure: Measure? = null): String {
        // A missing value and a null result from format both become "-".
        return value?.let { format(it, attribute,measure) } ?: "-"
    }

    private fun formatAlphanumeric(value: AlphanumericAttributeValue?): String {
        return value?.value ?: "-"
    }

    private fun formatNumeric(value: NumericAttributeValue?): String {
        // The pattern keeps at most three decimals and drops trailing zeros. Example: 3.14159
        // gives "3.142" and 4.0 gives "4".
        return value?.value?.let { DecimalFormat("#.###").format(it) } ?: "-"
    }

    private fun format(attributeValue: MeasureAttributeValue, attribute: Attribute, measure: Measure?): String? {
        // With no measure, the block is skipped and the method reaches the final null.
        measure?.let {
            // Return null when there are no values to show
            if (attributeValue.values.isEmpty()) return null
            // Pick the first unit of the current system (or of no system) that has a value
            val unit = it.units
                .firstOrNull { unit -> (unit.system == null || unit.system == unitSystem)
                        && attributeValue.values.keys.contains(unit.key) } ?: return null
            val unitKey = unit.key ?: return null
            val value = attributeValue.values[unitKey] ?: return null
            // Up to two decimals, and at least one integer digit. Example: 0.5 gives "0.5" and 7.0
            // gives "7".
            return DecimalFormat().apply {
                minimumFractionDigits = 0
                maximumFractionDigits = 2
                minimumIntegerDigits = 1
            }.let { df ->
                // Custom formatting for feet and inches
                if (unitKey == "ft-in") {
                    // The ft-in value is treated as total inches. Example: 70.5 truncates to 70,
                    // which gives 70/12 = 5 feet, and 70.5 % 12 gives 10.5, so the result is "5 ft
                    // 10.5 in". An input of 8 gives 0 feet, so only "8 in" is shown.
                    val feet = truncate(value).toInt()/12
                    val inches = df.format(value%12)
                    return@let if (feet != 0) "$feet ft $inches in" else "$inches in"
                }
                else "${df.format(value)} $unitKey"
            }
        }

        // Reached only when measure is null.
        return null

    }
}
