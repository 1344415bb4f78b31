/*
 * Immutable reference pairing an Int machine id with an Int variation id.
 */
package com.melmetix.kobelco.data.domain.models

data class KobelcoMachineCompetitor(
    val machineId: Int,
    val variationId: Int
)
