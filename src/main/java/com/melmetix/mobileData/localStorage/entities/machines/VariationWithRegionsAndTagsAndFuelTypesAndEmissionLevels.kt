/*
 * Loads one variation row through Room together with every region, tag, fuel type and emission
 * level row that shares its variationId, and turns the bundle into a domain Variation. toVariation
 * keeps regions as keys and tags as converted tags, and nests emission levels under their fuel
 * type.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.model.machines.FuelTypeCompliance
import com.melmetix.mobileData.model.machines.Variation

data class VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels(
    @Embedded val variation: VariationEntity,
    @Relation(
        parentColumn = "variationId",
        entityColumn = "variationId"
    )
        val regions: List<VariationRegionEntity>,
    @Relation(
        parentColumn = "variationId",
        entityColumn = "variationId"
    )
        val tags: List<VariationTagEntity>,
    @Relation(
        parentColumn = "variationId",
        entityColumn = "variationId"
    )
        val fuelTypes: List<VariationFuelTypeEntity>,
    @Relation(
        parentColumn = "variationId",
        entityColumn = "variationId"
    )
        val fuelTypeEmissionLevels: List<VariationFuelTypeEmissionLevelEntity>
) {
    /**
     * Each fuel type collects the emission rows whose fuelTypeKey equals its own. For example,
     * fuel "diesel" with emission rows (diesel, A), (petrol, B) and (diesel, C) becomes
     * FuelTypeCompliance("diesel", [A, C]). A fuel type with no matching rows gets an empty list.
     * Emission rows whose key matches no fuel type are dropped.
     */
    fun toVariation() = Variation(
        this.variation.variationId,
        this.variation.machineId,
        this.variation.differentiatorId,
        this.regions.map { it.regionKey },
        this.tags.map { it.toTag() },
        fuelTypes.map { fuel ->
            FuelTypeCompliance(
                fuel.fuelTypeKey,
                fuelTypeEmissionLevels.filter { emission ->
                    emission.fuelTypeKey == fuel.fuelTypeKey
                }.map { it.emissionLevelKey }
            )
        }
    )
}
