/*
 * Room relation that loads a measure with its localised name, matched from nameStringId to
 * stringId, and with every unit and conversion sharing its measureId. Units arrive as
 * UnitWithName, so each unit brings its own name. Units and conversions are held as sets, so equal
 * data-class rows collapse into one.
 */
package com.melmetix.mobileData.localStorage.entities.measures

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues

data class MeasureWithNameAndUnitsAndConversions(
    @Embedded val measure: MeasureEntity,
    @Relation(
        entity = LocalisationStringEntity::class,
        parentColumn = "nameStringId",
        entityColumn = "stringId"
    ) val name: LocalisationStringEntityWithValues,
    @Relation(
        entity = UnitEntity::class,
        parentColumn = "measureId",
        entityColumn = "measureId"
    ) val units: Set<UnitWithName>,
    @Relation(
        entity = ConversionEntity::class,
        parentColumn = "measureId",
        entityColumn = "measureId"
    ) val conversions: Set<ConversionEntity>
)
