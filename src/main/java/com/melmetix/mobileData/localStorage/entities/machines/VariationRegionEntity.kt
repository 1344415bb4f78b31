/*
 * Storage row linking a variation id to one region key.
 */
package com.melmetix.mobileData.localStorage.entities.machines

data class VariationRegionEntity(
    val variationId: Int,
    val regionKey: String
)
