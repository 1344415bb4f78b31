/*
 * Serializable wire form of a nested attribute group, converted into the domain model by toNew.
 */
package com.melmetix.mobileData.source.contract.ranges

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.ranges.NewAttributeGroup
import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributeGroup(
    val id: Int,
    val order: Int,
    val name: Map<String,String>,
    val groups: Set<ApiAttributeGroup>,
    val attributes: Set<ApiAttribute>
) {
    /**
     * Recurses into each child group, so a whole subtree converts in one call; each set becomes a
     * list in the set's iteration order.
     */
    fun toNew(): NewAttributeGroup = NewAttributeGroup(
        id = id,
        order = order,
        name = NewLocalisationString(name),
        groups = groups.map { it.toNew() },
        attributes = attributes.map { it.toNew() }
    )
}
