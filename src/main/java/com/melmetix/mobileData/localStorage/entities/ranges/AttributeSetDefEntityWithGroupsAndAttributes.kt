/*
 * Builds a nested attribute set definition from flat stored rows, where each group and attribute
 * names its parent group id and null marks the top level. The nesting is rebuilt by recursion from
 * that null root, and every decryption uses the one cryptable passed in.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import com.melmetix.mobileData.model.ranges.Attribute
import com.melmetix.mobileData.model.ranges.AttributeGroup
import com.melmetix.mobileData.model.ranges.AttributeSetDef
import com.melmetix.mobileData.updater.tools.crypto.Cryptable

data class AttributeSetDefEntityWithGroupsAndAttributes(
    val attributeSetDef: AttributeSetDefEntity,
    val attributes: Set<AttributeEntityWithNameAndDescriptionAndUnits>,
    val groups: Set<AttributeGroupEntityWithName>
) {
    fun toAttributeSetDef(cryptable: Cryptable): AttributeSetDef {
        return AttributeSetDef(
            attributeSetDef.attributeSetDefId,
            groupsFor(null, cryptable),
            attributesFor(null, cryptable)
        )
    }

    /**
     * Depth-first: each matching group is given the child groups and attributes found by using its
     * own id as the next parent. For example, group 5 with parent null collects the rows whose
     * parent is 5. Rows under ids that can't be reached from the top are left out.
     */
    private fun groupsFor(parentGroupId: Int?, cryptable: Cryptable): List<AttributeGroup> {
        return groups.filter { it.group.parentGroupId == parentGroupId }.map {
            it.toGroup(
                groupsFor(it.group.attributeGroupId, cryptable),
                attributesFor(it.group.attributeGroupId, cryptable),
                cryptable
            )
        }
    }

    /**
     * A null group id selects attributes that sit outside any group.
     */
    private fun attributesFor(groupId: Int?, cryptable: Cryptable): List<Attribute> {
        return attributes.filter { it.attribute.groupId == groupId }.map { it.toAttribute(cryptable) }
    }
}
