/*
 * Room relation holder that joins an attribute row with its title and description localisation
 * strings and with its unit and tag rows, then turns them into the domain Attribute. Room matches
 * string_id against the attribute's title_string_id and description_string_id, and matches unit
 * and tag rows on attribute_id.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues
import com.melmetix.mobileData.model.ranges.Attribute
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.EncryptedLocalisedStringMapper

data class AttributeEntityWithNameAndDescriptionAndUnits(
    @Embedded
    val attribute: AttributeEntity,
    @Relation(
        parentColumn = "title_string_id",
        entityColumn = "string_id"
    )
    val name: LocalisationStringEntityWithValues,
    @Relation(
        parentColumn = "description_string_id",
        entityColumn = "string_id"
    )
    val description: LocalisationStringEntityWithValues,
    @Relation(
        parentColumn = "attribute_id",
        entityColumn = "attribute_id"
    )
    val units: Set<AttributeUnitEntity>,
    @Relation(
        parentColumn = "attribute_id",
        entityColumn = "attribute_id"
    )
    val tags: Set<AttributeTagEntity>
) {
    /**
     * One EncryptedLocalisedStringMapper is built from cryptable and reused for both name and
     * description. Units are reduced to their unitKey and tags to their value, so the lists follow
     * the Sets' iteration order.
     */
    fun toAttribute(cryptable: Cryptable) =
        EncryptedLocalisedStringMapper(cryptable).let {
            Attribute(
                id = attribute.attributeId,
                name = it.map(name),
                description = it.map(description),
                order = attribute.order,
                type = attribute.type,
                measure = attribute.measure,
                units = units.map { it.unitKey },
                tags = tags.map { it.value }
            )
        }
}
