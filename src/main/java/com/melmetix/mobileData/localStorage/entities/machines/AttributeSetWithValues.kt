/*
 * Joins a stored attribute set row with its three lists of value rows and builds the domain
 * AttributeSet from them. Numeric and alphanumeric rows map one to one, while unit rows are
 * grouped by attribute into measures.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue

data class AttributeSetWithValues(
    val attributeSet: AttributeSetEntity,
    val numericValues: List<AttributeSetNumericValueEntity>,
    val alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    val unitValues: List<AttributeSetUnitValueEntity>
) {
    /**
     * Empty value lists give empty lists. For measures, unit rows (5, "mm", 10) and (5, "in",
     * 0.39) become one measure for attribute 5 with map {mm=10, in=0.39}. A repeated unit for the
     * same attribute keeps the last value.
     */
    fun toAttributeSet() = AttributeSet(
        id = attributeSet.attributeSetId,
        definitionId = attributeSet.definitionId,
        alphanumericValues = toAlphanumericAttributeValues(alphanumericValues),
        numericValues = toNumericAttributeValues(numericValues),
        measureValues = toMeasureAttributeValues(unitValues)
    )

    private fun toAlphanumericAttributeValues(list: List<AttributeSetAlphanumericValueEntity>): List<AlphanumericAttributeValue> =
        list.map { it.toAlphanumericAttributeValue() }

    private fun toNumericAttributeValues(list: List<AttributeSetNumericValueEntity>): List<NumericAttributeValue> =
        list.map { it.toNumericAttributeValue() }

    // One measure per attribute, mapping each unit to its value
    private fun toMeasureAttributeValues(list: List<AttributeSetUnitValueEntity>): List<MeasureAttributeValue> =
        list.groupBy { it.attributeId }.map { (attributeId, unitValues) ->
            MeasureAttributeValue(attributeId, unitValues.map { it.unit to it.value }.toMap())
        }
}
