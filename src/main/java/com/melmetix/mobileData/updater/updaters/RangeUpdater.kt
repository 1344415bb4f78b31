/*
 * Syncs stored ranges with a remote source by comparing per-key hashes. The current key-to-hash
 * map comes from the stored ranges and their recorded hashes, the desired map comes from the
 * source, and KeyHashComparison splits the keys into insert, update and delete sets. Changed
 * ranges are fetched by hash and saved with their hash, while deleted ones lose both entries. Each
 * batch runs its calls concurrently.
 */
package com.melmetix.mobileData.updater.updaters

import com.melmetix.mobileData.model.ranges.Range
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.stores.RangeStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.tools.KeyHashComparison
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class RangeUpdater(
    private val updateSource: MelmeTixUpdateSource,
    private val rangeStore: RangeStore,
    private val updateHashStore: UpdateHashStore
) : Updater {
    /**
     * Inserts and updates run before deletes, and both work from the range list read before any
     * change.
     */
    override suspend fun update(hash: String) {
        val desiredHashes = updateSource.hashes(hash)
        val currentRanges = rangeStore.all()
        val currentHashes = currentHashMap(currentRanges)
        val keys = KeyHashComparison(currentHashes, desiredHashes)
        insertOrUpdate(desiredHashes, keys)
        delete(currentRanges, keys)
    }

    /**
     * Ranges with no recorded hash are left out, so keys a (hash h1) and b (none) give {a=h1}.
     */
    private suspend fun currentHashMap(ranges: List<Range>): Map<String, String> {
        return ranges
            .map {
                Pair(it.key, updateHashStore.get(rangeHashKey(it)))
            }
            .filter {
                it.second != null
            }
            .map {
                Pair(it.first, it.second!!)
            }
            .toMap()
    }

    private fun rangeHashKey(range: Range): String {
        return rangeHashKey(range.key)
    }

    private fun rangeHashKey(key: String): String {
        return "range-$key"
    }

    /**
     * getValue throws if a key to insert or update is missing from desiredHashes.
     */
    private suspend fun insertOrUpdate(desiredHashes: Map<String, String>, comparison: KeyHashComparison) =
        coroutineScope {
            comparison
                .keysToInsert
                .union(comparison.keysToUpdate)
                .map { desiredHashes.getValue(it) }
                .map { async { insertOrUpdate(it) } }
                .awaitAll()
        }

    /**
     * The hash is recorded only after the range is stored, so a failed store leaves no hash
     * behind.
     */
    private suspend fun insertOrUpdate(hash: String) {
        updateSource.range(hash).also {
            rangeStore.set(it.toNew())
            updateHashStore.set(rangeHashKey(it.key), hash)
        }
    }

    private suspend fun delete(ranges: List<Range>, comparison: KeyHashComparison) = coroutineScope {
        ranges
            .filter { comparison.keysToDelete.contains(it.key) }
            .map { async { delete(it) } }
            .awaitAll()
    }

    private suspend fun delete(range: Range) {
        rangeStore.delete(range)
        updateHashStore.delete(rangeHashKey(range))
    }
}
