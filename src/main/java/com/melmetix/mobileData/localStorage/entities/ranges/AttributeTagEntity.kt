/*
 * Stored row pairing an attribute with a tag value, per set definition.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

data class AttributeTagEntity(
    val attributeId: Int,
    val value: String,
    val attributeSetDefId: Int
)
