/*
 * Room table of measures. The unique index on key rejects a second measure with the same key.
 */
package com.melmetix.mobileData.localStorage.entities.measures

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "measures",
    indices = [
        Index(value = ["key"], name = "measure_key", unique = true),
    ]
)
data class MeasureEntity(
    @PrimaryKey() val measureId: Int,
    val key: String,
    val nameStringId: Int,
)
