package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity

@Dao
interface LocalisationStringDao {
    /**
     * A stringId of 0 lets SQLite assign the next id; returns the new row id.
     */
    @Insert
    suspend fun insert(string: LocalisationStringEntity): Long

    @Query("SELECT * FROM localisationString WHERE rowid = :rowId")
    suspend fun byRowId(rowId: Long): LocalisationStringEntity

    @Query("DELETE FROM localisationString WHERE stringId = :stringId")
    suspend fun deleteById(stringId: Int)
}
