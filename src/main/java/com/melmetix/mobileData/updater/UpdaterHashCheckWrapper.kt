/*
 * Wraps an Updater and skips it when the stored hash under hashKey already equals the given one.
 */
package com.melmetix.mobileData.updater

import com.melmetix.mobileData.stores.UpdateHashStore

class UpdaterHashCheckWrapper(
    private val hashKey: String,
    private val updateHashStore: UpdateHashStore,
    private val decoratee: Updater)
    : Updater {

    companion object {
        const val FORCE_DATA_UPDATE = false
    }

    override suspend fun update(hash: String) {
        if (updateHashStore.get(hashKey) == hash && !FORCE_DATA_UPDATE) return

        decoratee.update(hash)
        // Saved only after the decoratee returns, so a failed update reruns next time.
        updateHashStore.set(hashKey, hash)
    }

}
