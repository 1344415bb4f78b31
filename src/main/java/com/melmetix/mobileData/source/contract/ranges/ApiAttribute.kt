/*
 * Holds one attribute as the API delivers it and maps it to the app's NewAttribute model, wrapping
 * the per-key name and description maps in NewLocalisationString and turning the optional unit and
 * tag sets into lists.
 */
package com.melmetix.mobileData.source.contract.ranges

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.ranges.NewAttribute
import kotlinx.serialization.Serializable

@Serializable
data class ApiAttribute(
    val id: Int,
    val name: Map<String, String>,
    val description: Map<String, String>,
    val order: Int,
    val type: String
) {
    // Optional fields live outside the primary constructor, so they are left out of equals, hashCode, toString and copy
    var measure: String? = null
        /**
         * The private setters stop outside code from assigning these, so they stay null unless the
         * decoded payload supplies them.
         */
        private set
    var units: Set<String>? = null
        private set
    var tags: Set<String>? = null
        private set

    /**
     * The safe calls keep a missing units or tags set as null in NewAttribute rather than turning
     * it into an empty list.
     */
    fun toNew(): NewAttribute = NewAttribute(
        id = id,
        name = NewLocalisationString(name),
        description = NewLocalisationString(description),
        order = order,
        type = type,
        measure = measure,
        units = units?.toList(),
        tags = tags?.toList()
    )
}
