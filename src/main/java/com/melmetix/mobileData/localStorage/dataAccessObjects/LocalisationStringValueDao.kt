/*
 * Room access to the per-locale values of a localised string, keyed by stringId.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity

@Dao
interface LocalisationStringValueDao {
    @Query("DELETE FROM localisationStringValue WHERE stringId = :stringId")
    suspend fun deleteByStringId(stringId: Int)

    @Insert
    suspend fun insert(values: List<LocalisationStringValueEntity>)

    /**
     * Replaces all values of the string in one transaction.
     */
    @Transaction
    suspend fun set(stringId: Int, values: List<LocalisationStringValueEntity>) {
        // If the insert throws, the deletion is rolled back with it. An empty list just clears the
        // string.
        deleteByStringId(stringId)
        insert(values)
    }
}
