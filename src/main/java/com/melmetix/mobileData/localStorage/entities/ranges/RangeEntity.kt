/*
 * Stored range row naming its title by localisation string id; parent and attribute set optional.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

data class RangeEntity(
    val rangeId: Int,
    val type: String,
    val nameStringId: Int,
    val key: String,
    val parentKey: String?,
    val attributeSetDefId: Int?
)
