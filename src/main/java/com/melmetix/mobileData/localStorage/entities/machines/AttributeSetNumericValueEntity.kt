/*
 * Room table holding one number per attribute in each attribute set.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import androidx.room.Entity
import com.melmetix.mobileData.model.machines.NumericAttributeValue

@Entity(primaryKeys = ["attributeSetId", "attributeId"])
data class AttributeSetNumericValueEntity(val attributeSetId: Int, val attributeId: Int, val numericValue: Double) {
	/**
	 * Drops attributeSetId, because the model keeps only the attribute and its number.
	 */
	fun toNumericAttributeValue() = NumericAttributeValue(attributeId, numericValue)
}
