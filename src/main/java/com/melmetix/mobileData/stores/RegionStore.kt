/*
 * Keeps regions in local storage through RegionDao, saving each region's name separately in
 * LocalisationStringStore and linking it by the name's id. Writes replace any region with the same
 * id by deleting the old row and its name before inserting. Reads take the entity joined with its
 * name and rebuild the Region model from both.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.RegionDao
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntity
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntityWithName
import com.melmetix.mobileData.model.regions.NewRegion
import com.melmetix.mobileData.model.regions.Region

class RegionStore(
    private val regionDao: RegionDao,
    private val stringStore: LocalisationStringStore
) {

    /**
     * Replaces rather than updates, so the old region's name string is deleted too and a fresh one
     * is inserted.
     */
    suspend fun set(newRegion: NewRegion) {
        val existing = byId(newRegion.id)

        existing?.let { delete(it) }
        insert(newRegion)
    }

    /**
     * The name is stored first because the entity needs the name's generated id.
     */
    private suspend fun insert(newRegion: NewRegion): Region {
        val newName = stringStore.insert(newRegion.name)

        val newRegionEntity = RegionEntity(
            newRegion.id,
            newName.id,
            newRegion.key,
            newRegion.parentKey
        )

        regionDao.insert(newRegionEntity)

        return newRegion.create(newName)
    }

    suspend fun delete(region: Region) {
        regionDao.deleteById(region.id)
        stringStore.delete(region.name)
    }

    suspend fun all(): List<Region> {
        return regionDao.all().map { map(it) }
    }

    suspend fun byId(id: Int): Region? {
        return regionDao.byId(id)?.let { toModel(it) }
    }

    private fun map(regionEntityWithName: RegionEntityWithName): Region {
        return toModel(regionEntityWithName)
    }

    private fun toModel(regionEntityWithName: RegionEntityWithName): Region {
        return Region(
            regionEntityWithName.region.regionId,
            regionEntityWithName.region.key,
            regionEntityWithName.region.parentKey,
            stringStore.map(regionEntityWithName.name)
        )
    }
}
