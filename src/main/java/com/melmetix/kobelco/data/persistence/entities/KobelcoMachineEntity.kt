/*
 * Room table of machines keyed by model; competitor, media and group rows attach through this
 * model column.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class KobelcoMachineEntity(
    @PrimaryKey val model: String,
    val sort: Double,
    val overview: String,
    val melmeTixMachineId: Int,
    val melmeTixVariationId: Int,
    val quickSpecOperatingWeight: String,
    val quickSpecEngine: String,
)
