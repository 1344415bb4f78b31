/*
 * Serializable API record for one machine media entry, turned into the domain MachineMediaItem by
 * toModel.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.FullMediaItem
import com.melmetix.kobelco.data.domain.models.MachineMediaItem
import kotlinx.serialization.Serializable

@Serializable
data class ApiMachineMediaItem(
    val type: String,
    val order: Int,
    val url: String,
    val hash: String,
    val filename: String,
    val contentType: String,
) {
    /**
     * Type and order stay on the outer model, while the four file fields are passed positionally
     * into FullMediaItem, so their order must match its parameters.
     */
    fun toModel() = MachineMediaItem(
        type = type,
        order = order,
        mediaItem = FullMediaItem(url, hash, filename, contentType),
    )
}
