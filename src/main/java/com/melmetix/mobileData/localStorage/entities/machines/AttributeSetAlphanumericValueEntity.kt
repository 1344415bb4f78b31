/*
 * Room table holding one text value per attribute in each attribute set.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import androidx.room.Entity
import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue

@Entity(primaryKeys = ["attributeSetId", "attributeId"])
data class AttributeSetAlphanumericValueEntity(val attributeSetId: Int, val attributeId: Int, val alphanumericValue: String) {
	/**
	 * Drops attributeSetId, because the model keeps only the attribute and its text.
	 */
	fun toAlphanumericAttributeValue() = AlphanumericAttributeValue(attributeId, alphanumericValue)
}
