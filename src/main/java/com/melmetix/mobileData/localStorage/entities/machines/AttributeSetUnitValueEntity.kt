package com.melmetix.mobileData.localStorage.entities.machines

import androidx.room.Entity

/**
 * Pairs a number with its unit string. The composite key allows one per unit of each attribute in
 * each set.
 */
@Entity(primaryKeys = ["attributeSetId", "attributeId", "unit"])
data class AttributeSetUnitValueEntity(
	val attributeSetId: Int, val attributeId: Int, val unit: String, val value: Double
)
