/*
 * Reads and writes region rows in Room. Each read returns RegionEntityWithName rather than the
 * bare entity.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntity
import com.melmetix.mobileData.localStorage.entities.regions.RegionEntityWithName

@Dao
interface RegionDao {
    @Insert
    suspend fun insert(vararg region: RegionEntity)

    @Update
    suspend fun update(vararg region: RegionEntity)

    /**
     * Deleting an id with no row removes nothing, and byId returns null for such an id.
     */
    @Query("DELETE FROM regions WHERE regionId = :regionId")
    suspend fun deleteById(regionId: Int)

    @Query("SELECT * FROM regions WHERE regionId = :id")
    suspend fun byId(id: Int): RegionEntityWithName?

    @Query("SELECT * FROM regions")
    suspend fun all(): List<RegionEntityWithName>
}
