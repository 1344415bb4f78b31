/*
 * Maps a serialized machine group to the domain group model.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import kotlinx.serialization.Serializable

@Serializable
data class ApiMachineGroup(
    val key: String,
    val order: Int,
    val heroShot: ApiMediaItem
) {
    /**
     * Key and order are copied unchanged, while the nested hero shot is converted through its own
     * toModel.
     */
    fun toModel() = KobelcoMachineGroup(
        key = key,
        order = order,
        heroShot = heroShot.toModel()
    )
}
