/*
 * Storage row pairing a variation with a fuel type key and emission level key.
 */
package com.melmetix.mobileData.localStorage.entities.machines

data class VariationFuelTypeEmissionLevelEntity(
    val variationId: Int,
    val fuelTypeKey: String,
    val emissionLevelKey: String
)
