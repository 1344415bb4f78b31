package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor

/**
 * The model must already exist in KobelcoMachineEntity. The key allows one row per model, machine and
 * variation, and the index serves lookups by machine and variation.
 */
@Entity(tableName = "kobelco_machine_competitors",
    primaryKeys = ["model", "machineId", "variationId"],
    foreignKeys = [
        ForeignKey(entity =KobelcoMachineEntity::class, parentColumns = arrayOf("model"), childColumns = arrayOf("model"))
    ],
    indices = [Index(value = ["machineId", "variationId"])])
data class KobelcoMachineCompetitorEntity(
    val model: String,
    val machineId: Int,
    val variationId: Int,
) {
    fun toModel(): KobelcoMachineCompetitor {
        return KobelcoMachineCompetitor(
            machineId = machineId,
            variationId = variationId,
        )
    }
}
