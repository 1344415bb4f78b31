/*
 * Holds a region key and status string decoded by kotlinx.serialization, and toModel copies both
 * into a RegionStatus.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.RegionStatus
import kotlinx.serialization.Serializable

@Serializable
data class ApiRevisionRegion(
    val regionKey: String,
    val status: String,
) {
    fun toModel(): RegionStatus = RegionStatus(
        regionKey,
        status,
    )
}
