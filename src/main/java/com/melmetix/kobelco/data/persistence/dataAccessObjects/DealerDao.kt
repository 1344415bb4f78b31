/*
 * Stores dealer rows; set swaps in a whole new list in one transaction.
 */
package com.melmetix.kobelco.data.persistence.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.melmetix.kobelco.data.persistence.entities.DealerEntity

@Dao
interface DealerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(dealers: List<DealerEntity>)

    @Query("DELETE FROM DealerEntity")
    suspend fun deleteAll()

    // Replaces all stored dealers with the given list
    @Transaction
    suspend fun set(dealers: List<DealerEntity>) {
        // Deleting first removes dealers missing from the new list. An empty list leaves the table
        // empty, and a failed insert rolls the delete back.
        deleteAll()
        insert(dealers)
    }

    @Query("SELECT * FROM DealerEntity")
    suspend fun all(): List<DealerEntity>
}
