/*
 * Stores the machine group rows; set replaces them as a whole list in one transaction.
 */
package com.melmetix.kobelco.data.persistence.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineGroupEntity

@Dao
interface KobelcoMachineGroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(machineGroups: List<KobelcoMachineGroupEntity>)

    @Query("DELETE FROM KobelcoMachineGroupEntity")
    suspend fun deleteAll()

    // Replaces all stored machine groups with the given list
    @Transaction
    suspend fun set(machineGroups: List<KobelcoMachineGroupEntity>) {
        // Deleting before inserting drops groups that are absent from the new list, and the
        // transaction undoes the delete if the insert fails.
        deleteAll()
        insert(machineGroups)
    }

    @Query("SELECT * FROM KobelcoMachineGroupEntity")
    suspend fun all(): List<KobelcoMachineGroupEntity>
}
