/*
 * Turns a deserialized attribute value set into an AttributeSet, sorting its values into
 * alphanumeric, numeric and measure lists.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.AttributeSet
import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributeValues(
    val id: Int,
    val definitionId: Int,
    val values: Set<ApiAttributeValue>,
) {
    fun toModel(): AttributeSet {
        // Each pass keeps only the values whose conversion returns non-null and drops the rest, so
        // any of the three lists may be empty.
        val alphanumericSet = values.mapNotNull { it.toAlphanumericModel() }
        val numericSet = values.mapNotNull { it.toNumericModel() }
        val measureSet = values.mapNotNull { it.toMeasureModel() }
        return AttributeSet(
            id,
            definitionId,
            alphanumericSet,
            numericSet,
            measureSet
        )
    }
}
