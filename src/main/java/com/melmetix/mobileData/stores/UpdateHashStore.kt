/*
 * Wraps UpdateHashDao as a key-to-hash lookup: set writes one pair or a whole map as UpdateHash
 * rows, get reads back only the hash, and delete removes by key.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.UpdateHashDao
import com.melmetix.mobileData.localStorage.entities.UpdateHash

class UpdateHashStore(
    private val updateHashDao: UpdateHashDao,
) {

    suspend fun set(key: String, hash: String) {
        updateHashDao.insert(UpdateHash(key, hash))
    }

    suspend fun set(hashes: Map<String, String>) {
        updateHashDao.insert(hashes.map { UpdateHash(it.key, it.value) })
    }

    suspend fun delete(key: String) {
        updateHashDao.deleteByKey(key)
    }

    /**
     * Null when no row exists for the key.
     */
    suspend fun get(key: String): String? {
        return updateHashDao.byKey(key)?.hash
    }
}
