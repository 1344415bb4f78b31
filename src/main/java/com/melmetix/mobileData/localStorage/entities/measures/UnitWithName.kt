/*
 * Room relation that pairs one unit row with its localisation string, matched from the unit's
 * nameStringId to stringId. It is the element type of the measure relation's units set.
 */
package com.melmetix.mobileData.localStorage.entities.measures

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues

data class UnitWithName(
    @Embedded val unit: UnitEntity,
    @Relation(
        entity = LocalisationStringEntity::class,
        parentColumn = "nameStringId",
        entityColumn = "stringId"
    ) val name: LocalisationStringEntityWithValues,
)
