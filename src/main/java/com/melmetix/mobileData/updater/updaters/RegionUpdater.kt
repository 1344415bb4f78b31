/*
 * Brings the locally stored regions in line with an update source addressed by a top-level hash.
 * update fetches a map of keys to hashes and builds a matching map of stored hashes, read from
 * UpdateHashStore under "region-<key>" names. It then lets KeyHashComparison choose which keys to
 * fetch and which stored regions to delete. All fetches run concurrently and are awaited before
 * any deletion starts. Each region write is followed by a hash write, so the two stores move
 * together.
 */
package com.melmetix.mobileData.updater.updaters

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.regions.NewRegion
import com.melmetix.mobileData.model.regions.Region
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.regions.ApiRegion
import com.melmetix.mobileData.stores.RegionStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.only
import com.melmetix.mobileData.updater.tools.KeyHashComparison
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RegionUpdater(
        private val updateSource: MelmeTixUpdateSource,
        private val regionStore: RegionStore,
        private val updateHashStore: UpdateHashStore,
) : Updater {

    override suspend fun update(hash: String) = coroutineScope {
        val desiredHashes = updateSource.hashes(hash)
        val currentRegions = regionStore.all()
        val currentHashMap = currentHashMap(currentRegions)

        val comparison = KeyHashComparison(currentHashMap, desiredHashes)
        // Each selected entry's value is the hash used to fetch that one region.
        desiredHashes
                .only(comparison.keysToSet)
                .map { entry -> async { updateRegion(entry.value) } }
                .awaitAll()

        currentRegions
                .filter { comparison.keysToDelete.contains(it.key) }
                .forEach { delete(it) }
    }

    /**
     * Regions with no stored hash are left out, so the !! cannot throw; for regions a and b where
     * only a has a hash, the result is {a=hashA}.
     */
    private suspend fun currentHashMap(regions: List<Region>) =
            regions.map { region ->
                region.key to
                        updateHashStore.get(
                                regionHashKey(region)
                        )
            }.filter { it.second != null }
                    .map { it.first to it.second!! }
                    .toMap()

    private fun regionHashKey(region: Region) = regionHashKey(region.key)
    /**
     * Both overloads must give the same name, because updateRegion writes through the string form
     * and delete removes through the region form.
     */
    private fun regionHashKey(key: String) = "region-$key"

    private suspend fun updateRegion(hash: String) {
        val apiRegion = updateSource.region(hash)
        regionStore.set(apiRegion.toModel())
        // The hash is stored only after the region write returns, and under the key the API sent
        // back.
        updateHashStore.set(regionHashKey(apiRegion.key), hash)
    }

    private suspend fun delete(region: Region) {
        regionStore.delete(region)
        updateHashStore.delete(regionHashKey(region))
    }

    private fun ApiRegion.toModel() = NewRegion(
            id = id,
            key = key,
            parentKey = parentKey,
            name = NewLocalisationString(name)
    )
}
