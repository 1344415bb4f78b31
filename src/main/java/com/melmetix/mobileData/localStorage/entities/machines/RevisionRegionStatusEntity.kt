/*
 * Stored status of a revision in one region, keyed by revisionId and regionKey.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import com.melmetix.mobileData.model.machines.RegionStatus

data class RevisionRegionStatusEntity(
    val revisionId: Int,
    val regionKey: String,
    val status: String
) {
    /**
     * The revisionId is dropped, so the result carries only region and status.
     */
    fun toRegionStatus() = RegionStatus(
        regionKey = regionKey,
        status = status
    )
}
