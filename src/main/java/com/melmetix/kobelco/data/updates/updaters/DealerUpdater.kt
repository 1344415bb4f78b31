/*
 * Fetches dealers for the given hash from the update source, converts each to a model and hands
 * the whole list to the store.
 */
package com.melmetix.kobelco.data.updates.updaters

import com.melmetix.kobelco.data.domain.services.DealerStore
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.mobileData.updater.Updater

class DealerUpdater(
    private val updateSource: KobelcoUpdateSource,
    private val dealerStore: DealerStore
) : Updater {

    override suspend fun update(hash: String) {
        val response = updateSource.dealers(hash)
        val dealers = response.map { it.toModel() }
        // The store is reached only after every entry has been converted.
        dealerStore.set(dealers)
    }
}
