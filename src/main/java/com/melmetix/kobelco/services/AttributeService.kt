/*
 * Prunes an attribute definition tree down to the attributes that have values in the given machine
 * attribute sets, and optionally to those sharing a tag. The public entry point gathers attribute
 * ids from the sets, filters the root attributes, then recurses through groups, dropping any group
 * left with neither subgroups nor attributes.
 */
package com.melmetix.kobelco.services

import android.util.Log
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.ranges.Attribute
import com.melmetix.mobileData.model.ranges.AttributeGroup
import com.melmetix.mobileData.model.ranges.AttributeSetDef

class AttributeService {

    fun filterAttributes(root: AttributeSetDef, tags: Array<String>? = null, attributeSets: Array<AttributeSet>): AttributeSetDef {
        // Ids from alphanumeric, numeric and measure values across every set are merged, and the
        // set removes duplicates.
        val allAttrIds = attributeSets.flatMap {
            val alphaIds = it.alphanumericValues.map { av -> av.attributeId }
            val numericIds = it.numericValues.map { nv -> nv.attributeId }
            val measureIds = it.measureValues.map { mv -> mv.attributeId }

            alphaIds + numericIds + measureIds
        }.toSet()

        val rootAttrs = root.attributes.filter { a -> filterAttribute(a, tags, allAttrIds) }
        val groupAttrs = root.groups.mapNotNull { g -> filterGroup(g, tags, allAttrIds) }

        return AttributeSetDef(root.id, groupAttrs, rootAttrs)
    }

    private fun filterGroup(group: AttributeGroup, tags: Array<String>?, includedAttributes: Set<Int>): AttributeGroup? {
        val groupGroups = group.groups.mapNotNull { g -> filterGroup(g, tags, includedAttributes) }
        val groupAttrs = group.attributes.filter { a -> filterAttribute(a, tags, includedAttributes) }
        val newGroup = AttributeGroup( group.id, group.order, group.name, groupGroups, groupAttrs)

        // Returning null lets the caller's mapNotNull drop emptied groups at every nesting level.
        return if (newGroup.groups.any() || newGroup.attributes.any()) newGroup else null
    }

    private fun filterAttribute(attribute: Attribute, tags: Array<String>?, includedAttributes: Set<Int>): Boolean {
        // Null tags skip tag filtering; an empty array, or an attribute without tags, fails the
        // intersection and is excluded.
        if (tags != null) {
            val attrTags = (attribute.tags ?: listOf()).toSet()
            val checkTags = tags.toSet()
            if (attrTags.intersect(checkTags).isEmpty() ) {
                Log.d("ATTR", "Filtered attribute ${attribute.name.values["en-gb"]}, no matching tag")
                return false
            }
        }

        if (!includedAttributes.contains(attribute.id)) {
            Log.d("ATTR", "Filtered attribute ${attribute.name.values["en-gb"]}, not in machine values")
            return false
        }

        return true
    }
}
