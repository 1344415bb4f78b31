/*
 * Holds operating weight and engine as plain strings for kotlinx.serialization; both are required
 * when decoding, and toModel passes them unchanged into the domain QuickSpecs.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.QuickSpecs
import kotlinx.serialization.Serializable

@Serializable
data class ApiQuickSpecs(
    val operatingWeight: String,
    val engine: String
){
    fun toModel(): QuickSpecs =
        QuickSpecs(
            operatingWeight = operatingWeight,
            engine = engine,
        )
}
