/*
 * Keeps one hash per string key in update_hashes, with inserts that overwrite an existing key, a
 * lookup returning null when absent, and deletion by key. The column name is quoted because key is
 * an SQL keyword.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melmetix.mobileData.localStorage.entities.UpdateHash

@Dao
interface UpdateHashDao {
  @Query("SELECT * FROM update_hashes WHERE `key` = :key")
  suspend fun byKey(key: String): UpdateHash?

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(hash: UpdateHash)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(hash: Collection<UpdateHash>)

  @Query("DELETE FROM update_hashes WHERE `key` = :key")
  suspend fun deleteByKey(key: String)
}
