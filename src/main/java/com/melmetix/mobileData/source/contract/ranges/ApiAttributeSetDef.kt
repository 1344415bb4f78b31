/*
 * Serializable wire form of an attribute set definition, converted into NewAttributeSetDef by
 * toNew.
 */
package com.melmetix.mobileData.source.contract.ranges

import com.melmetix.mobileData.model.ranges.NewAttributeSetDef
import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributeSetDef(
    val id: Int,
    val groups: Set<ApiAttributeGroup>,
    val attributes: Set<ApiAttribute>
) {

    /**
     * Reuses the group and attribute converters, so nested groups convert recursively.
     */
    fun toNew() = NewAttributeSetDef(
        id = id,
        groups = groups.map { it.toNew() },
        attributes = attributes.map { it.toNew() }
    )
}
