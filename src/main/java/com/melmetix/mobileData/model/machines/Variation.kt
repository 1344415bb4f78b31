/*
 * Immutable record linking machineId and differentiatorId to region keys, tags and fuel-type
 * compliance.
 */
package com.melmetix.mobileData.model.machines

data class Variation(
    val id: Int,
    val machineId: Int,
    val differentiatorId: Int,
    val regionKeys: List<String>,
    val tags: List<Tag>,
    val fuelTypes: List<FuelTypeCompliance>,
)
