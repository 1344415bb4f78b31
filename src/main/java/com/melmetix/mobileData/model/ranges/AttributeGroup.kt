package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

data class AttributeGroup(
    val id: Int,
    val order: Int,
    val name: LocalisationString,
    val groups: List<AttributeGroup>,
    val attributes: List<Attribute>,
) {
    /**
     * The group's own name plus its attributes' strings, recursing through nested groups to any
     * depth; equal strings collapse in the returned set.
     */
    fun strings(): Set<LocalisationString> = setOf(name).union(attributeStrings()).union(groupStrings())

    private fun attributeStrings() = attributes.map { it.strings() }.flatMap { it.toList() }

    private fun groupStrings() = groups.map { it.strings() }.flatMap { it.toList() }
}
