/*
 * Storage row linking a variation to its machine and differentiator ids.
 */
package com.melmetix.mobileData.localStorage.entities.machines

data class VariationEntity(
    val variationId: Int,
    val machineId: Int,
    val differentiatorId: Int
)
