/*
 * Maps variations between the domain model and the database rows reached through VariationDao.
 * Reads take DAO results and turn each one into a Variation through toVariation. Writes split each
 * Variation into one main row plus region, tag, fuel type and emission-level child rows, each
 * keyed by the variation id, and pass all five row lists to the DAO in a single call.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.VariationDao
import com.melmetix.mobileData.localStorage.entities.machines.VariationEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEmissionLevelEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationRegionEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationTagEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels
import com.melmetix.mobileData.model.machines.FuelTypeCompliance
import com.melmetix.mobileData.model.machines.Tag
import com.melmetix.mobileData.model.machines.Variation

class VariationStore(private val dao: VariationDao) {
    /**
     * Returns null when the DAO finds no variation with this id.
     */
    suspend fun byId(id: Int): Variation? = dao.byId(id)?.toVariation()
    suspend fun byMachineId (machineId: Int): List<Variation> = dao.byMachineId(machineId).map { it.toVariation() }
    /**
     * Hands back the DAO's result unchanged, without mapping it to a Variation.
     */
    suspend fun deleteById (variationId: Int): VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels? = dao.deleteById(variationId)
    /**
     * Collects the rows of every variation into five shared lists so the DAO receives one batch;
     * for example, two variations that each have one fuel type with three levels yield 2 main
     * rows, 2 fuel type rows and 6 emission-level rows.
     */
    suspend fun insert(variations: Collection<Variation>) {
        val entities = mutableListOf<VariationEntity>()
        val variationRegionEntities = mutableListOf<VariationRegionEntity>()
        val variationTagEntities = mutableListOf<VariationTagEntity>()
        val variationFuelTypeEntities = mutableListOf<VariationFuelTypeEntity>()
        val variationFuelTypeEmissionLevelEntities = mutableListOf<VariationFuelTypeEmissionLevelEntity>()
        variations.forEach { variation ->
            entities.add(variation.toEntity())
            variationRegionEntities.addAll(variation.toRegionEntities())
            // Child rows carry the parent variation's id, which is what ties them back to it.
            variation.tags.forEach { variationTagEntities.add(it.toEntity(variation.id)) }
            variation.fuelTypes.forEach { variationFuelTypeEntities.add(it.toEntity(variation.id)) }
            // Each fuel type adds one row per emission level, all sharing the variation id and the
            // fuel type key.
            variation.fuelTypes.forEach {
                variationFuelTypeEmissionLevelEntities.addAll(it.toEmissionEntities(variation.id))
            }
        }
        dao.insert(entities, variationRegionEntities, variationTagEntities, variationFuelTypeEntities, variationFuelTypeEmissionLevelEntities)
    }
    /**
     * Builds the same five kinds of rows as insert, but for a single variation and in one DAO
     * call.
     */
    suspend fun set(variation: Variation) {
        dao.set(
            variation.toEntity(),
            variation.toRegionEntities(),
            variation.tags.map { it.toEntity(variation.id) },
            variation.fuelTypes.map { it.toEntity(variation.id) },
            variation.fuelTypes.map { it.toEmissionEntities(variation.id) }.flatten()
        )
    }
    /**
     * The main row stores only id, machineId and differentiatorId, so tags, regions and fuel types
     * survive only through their child rows.
     */
    private fun Variation.toEntity(): VariationEntity =
        VariationEntity(id, machineId, differentiatorId)
    /**
     * Produces one row per region key, so an empty regionKeys list produces no rows.
     */
    private fun Variation.toRegionEntities(): List<VariationRegionEntity> {
        return regionKeys.map {
            VariationRegionEntity(id, it)
        }
    }
    private fun Tag.toEntity(variationId: Int) =
        VariationTagEntity(variationId, type, key)
    private fun FuelTypeCompliance.toEntity(variationId: Int): VariationFuelTypeEntity =
        VariationFuelTypeEntity(variationId, fuelTypeKey)
    private fun FuelTypeCompliance.toEmissionEntities(variationId: Int) =
        levels.map { VariationFuelTypeEmissionLevelEntity(variationId, fuelTypeKey, it) }
}
