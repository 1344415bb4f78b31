/*
 * Room result type that joins a region row with its localisation string.
 */
package com.melmetix.mobileData.localStorage.entities.regions

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues

/**
 * Room reads the region's columns into region, then loads name from the localisation string row
 * whose stringId equals the region's nameStringId.
 */
data class RegionEntityWithName(@Embedded val region: RegionEntity,
                                @Relation(
                                    parentColumn = "nameStringId",
                                    entityColumn = "stringId"
                                ) val name: LocalisationStringEntityWithValues
)
