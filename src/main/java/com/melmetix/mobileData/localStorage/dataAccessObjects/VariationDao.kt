/*
 * Stores, reads and removes machine variations together with their regions, tags, fuel types and
 * fuel type emission levels. Reads return each variation joined with those child rows. set reads
 * the stored variation by id, deletes it with all its child rows and inserts the new rows, inside
 * one transaction, so children missing from the new lists are not kept.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.melmetix.mobileData.localStorage.entities.machines.VariationEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEmissionLevelEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationFuelTypeEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationRegionEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationTagEntity
import com.melmetix.mobileData.localStorage.entities.machines.VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels

@Dao
interface VariationDao {
  @Query("SELECT * FROM variations WHERE variationId = :id")
  suspend fun byId(id: Int): VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels?

  @Query("SELECT * FROM variations WHERE machineId = :machineId")
  suspend fun byMachineId(machineId: Int): List<VariationWithRegionsAndTagsAndFuelTypesAndEmissionLevels>

  /**
   * Conflicting keys replace stored rows. The caller must fill in each child's variation link,
   * since the rows are written exactly as given.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(
    variation: VariationEntity,
    regions: List<VariationRegionEntity>,
    tags: List<VariationTagEntity>,
    fuelTypes: List<VariationFuelTypeEntity>,
    emissionLevels: List<VariationFuelTypeEmissionLevelEntity>,
  )

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(
    variations: List<VariationEntity>,
    regions: List<VariationRegionEntity>,
    tags: List<VariationTagEntity>,
    fuelTypes: List<VariationFuelTypeEntity>,
    emissionLevels: List<VariationFuelTypeEmissionLevelEntity>,
  )

  /**
   * Rows are matched by primary key. Only one variation per call, so deleteById handles one id at
   * a time.
   */
  @Delete
  suspend fun delete(
    variation: VariationEntity,
    regions: List<VariationRegionEntity>,
    tags: List<VariationTagEntity>,
    fuelTypes: List<VariationFuelTypeEntity>,
    emissionLevels: List<VariationFuelTypeEmissionLevelEntity>,
  )

  @Transaction
  suspend fun set(
    variation: VariationEntity,
    regions: List<VariationRegionEntity>,
    tags: List<VariationTagEntity>,
    fuelTypes: List<VariationFuelTypeEntity>,
    emissionLevels: List<VariationFuelTypeEmissionLevelEntity>,
  ) {
    // Deleting first matters because REPLACE alone would keep stored regions, tags or fuel types
    // that the new lists drop.
    deleteById(variation.variationId)
    insert(variation, regions, tags, fuelTypes, emissionLevels)
  }

  @Transaction
  suspend fun deleteById(variationId: Int) = byId(variationId)?.let {
    delete(
      it.variation,
      it.regions,
      it.tags,
      it.fuelTypes,
      it.fuelTypeEmissionLevels
    )
    return@let it
  }
}
