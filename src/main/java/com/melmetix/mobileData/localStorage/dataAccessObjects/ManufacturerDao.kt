/*
 * Declares the suspending Room queries for the manufacturer table: read every row, delete one row
 * by its key, and insert one row with replace-on-conflict.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmetix.mobileData.localStorage.entities.ManufacturerEntity

@Dao
interface ManufacturerDao {
    @Query("SELECT * FROM manufacturer")
    suspend fun all(): List<ManufacturerEntity>

    @Delete
    suspend fun delete(manufacturer: ManufacturerEntity)

    /**
     * REPLACE overwrites a stored manufacturer with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(manufacturer: ManufacturerEntity)
}
