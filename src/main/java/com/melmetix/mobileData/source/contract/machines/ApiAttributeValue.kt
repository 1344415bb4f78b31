/*
 * Holds one attribute's value as decoded from the API, in three optional forms: text, a number, or
 * a set of unit-tagged numbers. The setters are private, so these forms are only filled in by
 * deserialization. Each conversion method returns a model only when its form is present, and null
 * otherwise.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue
import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributeValue(
    val attributeId: Int,
) {
    var alphanumericValue: String? = null
        private set
    var numericValue: Double? = null
        private set
    var values: Set<ApiAttributeValueUnitValue>? = null
        private set

    fun toAlphanumericModel() = alphanumericValue?.let {
        AlphanumericAttributeValue(
            attributeId = attributeId,
            value = it
        )
    }

    fun toNumericModel() = numericValue?.let {
        NumericAttributeValue(
            attributeId = attributeId,
            value = it
        )
    }

    /**
     * The set is turned into a unit-to-value map, so if two entries share a unit, the later one in
     * iteration order wins.
     */
    fun toMeasureModel() = values?.let {
        MeasureAttributeValue(
            attributeId = attributeId,
            values = it.associate { it.unit to it.value }
        )
    }
}
