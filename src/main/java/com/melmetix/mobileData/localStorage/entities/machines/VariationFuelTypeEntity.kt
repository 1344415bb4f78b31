/*
 * Storage row linking a variation id to one fuel type key.
 */
package com.melmetix.mobileData.localStorage.entities.machines

data class VariationFuelTypeEntity(
    val variationId: Int,
    val fuelTypeKey: String
)
