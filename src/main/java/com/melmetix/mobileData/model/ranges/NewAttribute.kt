/*
 * Holds an attribute whose name and description are still NewLocalisationString values, and builds
 * an Attribute once the caller supplies the resolved strings.
 */
package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

data class NewAttribute(val id: Int, val name: NewLocalisationString, val description: NewLocalisationString, val order: Int, val type: String, val measure: String?, val units: List<String>?, val tags: List<String>?) {
    /**
     * Passes the other fields through unchanged.
     */
    fun create(name: LocalisationString, description: LocalisationString) = Attribute(id, name, description, order, type, measure, units, tags)
}
