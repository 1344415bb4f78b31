/*
 * Room table of units, keyed by unit key plus measureId, so one key may recur under different
 * measures. system is nullable.
 */
package com.melmetix.mobileData.localStorage.entities.measures

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "measure_units", primaryKeys = ["key", "measureId"],
    indices = [
        Index(value = ["measureId"], name = "unit_measureId"),
        Index(value = ["key", "measureId"], name = "unit_key", unique = true),
    ]
)
data class UnitEntity(
    val measureId: Int,
    val key: String,
    val nameStringId: Int,
    val baseConversion: Double,
    val system: String?,
)
