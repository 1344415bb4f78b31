/*
 * Maps a serialized machine and variation ID pair to the domain competitor model.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import kotlinx.serialization.Serializable

@Serializable
data class ApiMachineCompetitor(
    val machineId: Int,
    val variationId: Int
) {
    /**
     * Both IDs are copied across unchanged, with no checks on their values.
     */
    fun toModel(): KobelcoMachineCompetitor = KobelcoMachineCompetitor(
        machineId = machineId,
        variationId = variationId
    )
}
