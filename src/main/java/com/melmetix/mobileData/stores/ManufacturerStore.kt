/*
 * Wraps a ManufacturerDao so callers handle Manufacturer models. The all method converts each
 * stored entity with toModel, while delete and set convert the model back through toEntity before
 * calling the DAO.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.ManufacturerDao
import com.melmetix.mobileData.localStorage.entities.ManufacturerEntity
import com.melmetix.mobileData.model.manufacturers.Manufacturer

class ManufacturerStore(
    private val dao: ManufacturerDao,
) {

    suspend fun all(): List<Manufacturer> {
        return dao.all().map { it.toModel() }
    }

    suspend fun delete(manufacturer: Manufacturer) {
        dao.delete(manufacturer.toEntity())
    }

    /**
     * Writes through the DAO's insert call, since this DAO is given no separate set method.
     */
    suspend fun set(manufacturer: Manufacturer) {
        dao.insert(manufacturer.toEntity())
    }

    /**
     * Maps id to manufacturerId and copies name.
     */
    private fun Manufacturer.toEntity(): ManufacturerEntity {
        return ManufacturerEntity(
            manufacturerId = id,
            name = name
        )
    }

}
