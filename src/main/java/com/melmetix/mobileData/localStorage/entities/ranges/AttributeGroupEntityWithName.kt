/*
 * Pairs a group row with its title string. toGroup only wraps lists the caller supplies and never
 * looks up subgroups or attributes itself. The caller must therefore build child groups first,
 * bottom-up, and select the attributes that belong to this group.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues
import com.melmetix.mobileData.model.ranges.Attribute
import com.melmetix.mobileData.model.ranges.AttributeGroup
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.EncryptedLocalisedStringMapper

data class AttributeGroupEntityWithName(
    @Embedded
    val group: AttributeGroupEntity,
    @Relation(
        parentColumn = "title_string_id",
        entityColumn = "string_id"
    )
    val name: LocalisationStringEntityWithValues
) {
    /**
     * groups and attributes are passed through unchanged, with no filtering or sorting. Only the
     * name goes through the decrypting mapper.
     */
    fun toGroup(groups: List<AttributeGroup>, attributes: List<Attribute>, cryptable: Cryptable) =
        EncryptedLocalisedStringMapper(cryptable).let {
            AttributeGroup(
                id = group.attributeGroupId,
                order = group.order,
                name = it.map(name),
                groups = groups,
                attributes = attributes
            )
        }
}
