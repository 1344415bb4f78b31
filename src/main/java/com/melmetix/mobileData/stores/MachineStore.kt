/*
 * Wraps a MachineDao so callers work with Machine models instead of stored entities, all through
 * suspend calls. Reads turn each MachineEntity into a Machine through toMachine, which is handed
 * the Cryptable. Writes go the other way through the private toEntity mapping, which does not use
 * it. The range lookups return plain strings straight from the DAO, so a caller can narrow from
 * ranges to one range's manufacturers to the matching machines.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.MachineDao
import com.melmetix.mobileData.localStorage.entities.machines.MachineEntity
import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.updater.tools.crypto.Cryptable

class MachineStore(
     private val dao: MachineDao,
     private val cryptable: Cryptable,
) {

    /**
     * Returns null when the DAO finds no entity for the id; otherwise the entity is converted.
     */
    suspend fun byId(id: Int): Machine? {
        val entity = dao.byId(id)
        if (entity != null) {
            return entity.toMachine(cryptable)
        }
        return null
    }

    suspend fun ranges(): List<String> {
        return dao.ranges()
    }

    suspend fun rangeManufacturers(rangeKey: String): List<String> {
        return dao.rangeManufacturers(rangeKey)
    }

    suspend fun byRangeAndManufacturer(
        rangeKey: String,
        manufacturer: String,
    ): List<Machine> {
        return dao.byRangeAndManufacturer(rangeKey, manufacturer).map { it.toMachine(cryptable) }
    }

    suspend fun delete(machine: Machine) {
        dao.delete(machine.toEntity())
    }

    suspend fun deleteByIds(ids: Collection<Int>) {
        dao.deleteByIds(ids)
    }

    suspend fun set(machine: Machine) {
        dao.set(machine.toEntity())
    }

    suspend fun set(machines: List<Machine>) {
        dao.set(machines.map { it.toEntity() })
    }

    suspend fun insert(machines: List<Machine>) {
        dao.insert(machines.map { it.toEntity() })
    }

    /**
     * Copies the five fields one to one, with id stored as machineId.
     */
    private fun Machine.toEntity(): MachineEntity {
        return MachineEntity(
            machineId = this.id,
            sort = this.sort,
            manufacturer = this.manufacturer,
            rangeKey = this.rangeKey,
            model = this.model,
        )
    }

}
