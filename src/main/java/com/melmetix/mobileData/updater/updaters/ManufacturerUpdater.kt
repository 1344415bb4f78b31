/*
 * Syncs locally stored manufacturers with a remote update source by comparing per-manufacturer
 * hashes. The update source's hash map is compared with the hashes stored for existing
 * manufacturers. Selected entries are fetched concurrently and stored, then deletions run. Each
 * manufacturer's hash is stored under a name-derived key.
 */
package com.melmetix.mobileData.updater.updaters

import com.melmetix.mobileData.model.manufacturers.Manufacturer
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.stores.ManufacturerStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.only
import com.melmetix.mobileData.updater.tools.KeyHashComparison
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

public class ManufacturerUpdater(
    private val updateSource: MelmeTixUpdateSource,
    private val manufacturerStore: ManufacturerStore,
    private val updateHashStore: UpdateHashStore,
) : Updater {
    override suspend fun update(hash: String) = coroutineScope {
        val updateHashMap = updateSource.hashes(hash)
        val existingManufacturers = manufacturerStore.all()
        val currentHashMap = currentHashMap(existingManufacturers)

        val hashComparison = KeyHashComparison(currentHashMap, updateHashMap)
        val manufacturersToUpdate = updateHashMap.only(hashComparison.keysToSet)

        // Each selected entry's value is the hash used to fetch that manufacturer; if any fetch
        // fails, awaitAll rethrows and the scope cancels the rest, so the deletion step below
        // never runs.
        manufacturersToUpdate.map { (_, value) ->
            async {
                updateManufacturer(value)
            }
        }.awaitAll()

        val manufacturersToDelete = existingManufacturers.filter { hashComparison.keysToDelete.contains(it.name) }
        manufacturersToDelete.forEach { delete(it) }
    }

    /**
     * A manufacturer with no stored hash is left out of the map, so the comparison treats it as
     * having no current hash.
     */
    internal suspend fun currentHashMap(manufacturers: List<Manufacturer>): Map<String, String> {
        return manufacturers
            .map { it.name to updateHashStore.get(manufacturerHashKey(it)) }
            .filter { it.second != null }
            .map { it.first to it.second!! }
            .toMap()
    }

    private fun manufacturerHashKey(manufacturer: Manufacturer) = manufacturerHashKey(manufacturer.name)
    /**
     * A manufacturer named "Acme" gets the key "manufacturer-Acme".
     */
    private fun manufacturerHashKey(key: String) = "manufacturer-$key"

    internal suspend fun updateManufacturer(hash: String) {
        val manufacturer = updateSource.manufacturer(hash).toModel()
        manufacturerStore.set(manufacturer)
        // The hash is recorded only after the manufacturer itself was stored.
        updateHashStore.set(manufacturerHashKey(manufacturer), hash)
    }

    internal suspend fun delete(manufacturer: Manufacturer) {
        manufacturerStore.delete(manufacturer)
        updateHashStore.delete(manufacturerHashKey(manufacturer))
    }
}
