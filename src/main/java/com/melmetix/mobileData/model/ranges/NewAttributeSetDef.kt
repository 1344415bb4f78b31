/*
 * Pairs an id with unconverted groups and attributes; create needs lists the caller has already
 * converted.
 */
package com.melmetix.mobileData.model.ranges

data class NewAttributeSetDef(val id: Int, val groups: List<NewAttributeGroup>, val attributes: List<NewAttribute>) {
    fun create(groups: List<AttributeGroup>, attributes: List<Attribute>) = AttributeSetDef(id, groups, attributes)
}
