/*
 * An immutable region; with builds an updated copy that keeps the same id.
 */
package com.melmetix.mobileData.model.regions

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

class Region(
    val id: Int,
    val key: String,
    val parentKey: String?,
    val name: LocalisationString,
) {
    /**
     * The name map goes to LocalisationString.with instead of replacing name outright.
     */
    fun with(key: String, parentKey: String?, name: Map<String, String>) = Region(
        id = id,
        key = key,
        parentKey = parentKey,
        name = this.name.with(name),
    )
}
