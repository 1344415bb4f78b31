package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.FuelTypeCompliance
import kotlinx.serialization.Serializable

@Serializable
data class ApiFuelType(
    val key: String,
) {
    // Only filled by deserialization; not part of equals, hashCode, toString or copy.
    var levels: Set<String>? = null
        private set

    fun toModel(): FuelTypeCompliance {
        // Null levels become an empty list, so the model never holds null levels.
        return FuelTypeCompliance(
            fuelTypeKey = key,
            levels = levels?.toList() ?: emptyList(),
        )
    }
}
