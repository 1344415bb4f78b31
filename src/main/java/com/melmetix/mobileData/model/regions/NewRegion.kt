/*
 * Region data whose name is a NewLocalisationString; create yields a Region with a caller-supplied
 * LocalisationString instead.
 */
package com.melmetix.mobileData.model.regions

import com.melmetix.mobileData.model.localisationStrings.LocalisationString
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

data class NewRegion(
    val id: Int,
    val key: String,
    val parentKey: String?,
    val name: NewLocalisationString,
) {
    /**
     * id, key and parentKey are copied; this name is discarded.
     */
    fun create(name: LocalisationString) = Region(
        id = id,
        key = key,
        parentKey = parentKey,
        name = name,
    )
}
