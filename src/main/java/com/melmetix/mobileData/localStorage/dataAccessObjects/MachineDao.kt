/*
 * Declares the Room queries for the machine table: one machine by id, the distinct range keys, the
 * distinct manufacturers within a range, and the machines for a range and manufacturer pair.
 * Writes either replace rows on a clashing key (set) or fail on one (insert), and deletes go by
 * entity or by a set of ids.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmetix.mobileData.localStorage.entities.machines.MachineEntity

@Dao
interface MachineDao {
    @Query("SELECT * FROM machine WHERE machineId = :id")
    suspend fun byId(id: Int): MachineEntity?

    @Query("SELECT DISTINCT rangeKey FROM machine")
    suspend fun ranges(): List<String>

    @Query("SELECT DISTINCT manufacturer FROM machine WHERE rangeKey = :rangeKey")
    suspend fun rangeManufacturers(rangeKey: String): List<String>

    @Query("SELECT * FROM machine WHERE rangeKey = :rangeKey AND manufacturer = :manufacturer")
    suspend fun byRangeAndManufacturer(rangeKey: String, manufacturer: String): List<MachineEntity>

    @Delete
    suspend fun delete(machine: MachineEntity)

    @Query("DELETE FROM machine WHERE machineId IN (:ids)")
    suspend fun deleteByIds(ids: Collection<Int>)

    /**
     * The single and list overloads share the REPLACE strategy, so a stored machine with the same
     * key is swapped out rather than kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun set(machine: MachineEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun set(machines: List<MachineEntity>)

    @Insert
    suspend fun insert(machines: List<MachineEntity>)
}
