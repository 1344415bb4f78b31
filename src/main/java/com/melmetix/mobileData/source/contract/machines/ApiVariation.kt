/*
 * Describes a kotlinx-serializable variation record and maps it to the Variation model, converting
 * nested tags and fuel types through their own toModel calls.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.Variation
import kotlinx.serialization.Serializable

@Serializable
data class ApiVariation(
    val id: Int,
    val machineId: Int,
    val differentiatorId: Int,
    val regions: Set<String>,
    val tags: Set<ApiTag>,
    val fuelTypes: Set<ApiFuelType>,
) {
    /**
     * Sets become lists, so duplicates are already gone and list order follows each set's
     * iteration order.
     */
    fun toModel() = Variation(
        id = id,
        machineId = machineId,
        differentiatorId = differentiatorId,
        regionKeys = regions.toList(),
        tags = tags.map { it.toModel() },
        fuelTypes = fuelTypes.map { it.toModel() }
    )
}
