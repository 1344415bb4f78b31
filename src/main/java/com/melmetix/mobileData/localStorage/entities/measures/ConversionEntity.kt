/*
 * Room table of conversions for each measure. The composite key allows one row per measure and per
 * from/to system pair, and the measureId index serves relation lookups.
 */
package com.melmetix.mobileData.localStorage.entities.measures

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "measure_conversions", primaryKeys = ["measureId", "fromSystem", "toSystem"],
    indices = [
        Index(value = ["measureId"], name = "conversion_measureId")
    ],
)
data class ConversionEntity(
    val measureId: Int,
    val fromSystem: String,
    val toSystem: String,
    val factor: Double,
    val base: Double,
)
