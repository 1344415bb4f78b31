/*
 * Stored row pairing an attribute with a unit key, per set definition.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

data class AttributeUnitEntity(
    val attributeId: Int,
    val unitKey: String,
    val attributeSetDefId: Int
)
