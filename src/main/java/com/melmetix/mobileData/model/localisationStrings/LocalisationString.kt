/*
 * Holds a string id with its values map, keyed by string.
 */
package com.melmetix.mobileData.model.localisationStrings

class LocalisationString(val id: Int, val values: Map<String, String>) {
    /**
     * Returns a new instance that keeps this id but uses the given values.
     */
    fun with(values: Map<String, String>) = LocalisationString(id, values)
}
