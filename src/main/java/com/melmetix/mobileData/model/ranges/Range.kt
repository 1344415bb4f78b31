/*
 * Holds a resolved range and collects the localisation strings it uses.
 */
package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

data class Range(val id: Int, val type: String, val name: LocalisationString, val key: String, val parentKey: String?, val attributes: AttributeSetDef?) {
    /**
     * Returns a set holding the name, plus the attribute set's strings if present, with duplicates
     * dropped.
     */
    fun strings() = setOf(name).union(attributes?.strings() ?: emptyList())
}
