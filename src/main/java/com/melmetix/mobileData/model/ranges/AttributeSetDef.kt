/*
 * Collects a set's top-level groups and attributes and gathers every localised string they hold.
 */
package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

data class AttributeSetDef(
    val id: Int,
    val groups: List<AttributeGroup>,
    val attributes: List<Attribute>,
) {
    /**
     * Has no name of its own; nested groups add theirs recursively, and the union keeps one copy
     * of equal strings.
     */
    fun strings(): Set<LocalisationString> = attributeStrings().union(groupStrings())

    private fun attributeStrings() = attributes.map { it.strings() }.flatMap { it.toList() }

    private fun groupStrings() = groups.map { it.strings() }.flatMap { it.toList() }
}
