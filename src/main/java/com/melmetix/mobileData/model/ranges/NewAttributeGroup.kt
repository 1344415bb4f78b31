/*
 * Holds a possibly nested attribute group whose name is still unresolved; create builds the
 * AttributeGroup from values the caller supplies.
 */
package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

data class NewAttributeGroup(val id: Int, val order: Int, val name: NewLocalisationString, val groups: List<NewAttributeGroup>, val attributes: List<NewAttribute>) {
    /**
     * The groups and attributes fields are not converted here, so the caller must convert them
     * first and pass the results in.
     */
    fun create(name: LocalisationString, groups: List<AttributeGroup>, attributes: List<Attribute>) =
        AttributeGroup(id, order, name, groups, attributes)
}
