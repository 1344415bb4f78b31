/*
 * Holds a machine id and variation id for kotlinx.serialization; neither has a default, so
 * decoding fails when either is absent, and toModel copies both unchanged into MelmeTixIds.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.MelmeTixIds
import kotlinx.serialization.Serializable

@Serializable
data class ApiMelmeTixIds(
    val machineId: Int,
    val variationId: Int,
){
    fun toModel(): MelmeTixIds =
        MelmeTixIds(
            machineId = machineId,
            variationId = variationId,
        )
}
