/*
 * Describes a range with an unresolved name and an optional attribute set; create builds a Range
 * from the resolved versions.
 */
package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

data class NewRange(val id: Int, val type: String, val name: NewLocalisationString, val key: String, val parentKey: String?,
                    val attributes: NewAttributeSetDef?) {
    /**
     * The attributes field is not read here; the caller passes null when the range has no
     * attribute set.
     */
    fun create(name: LocalisationString, attributes: AttributeSetDef?) = Range(id, type, name, key, parentKey, attributes)
}
