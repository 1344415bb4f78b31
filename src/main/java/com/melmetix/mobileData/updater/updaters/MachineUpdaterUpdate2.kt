package com.melmetix.mobileData.updater.updaters

import android.util.Log
import com.melmetix.mobileData.updater.only
import com.melmetix.mobileData.updater.tools.KeyHashComparison
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Brings stored ranges in line with the range hashes fetched for hash.
 */
internal suspend fun CoroutineScope.updateRanges(updater: MachineUpdater, hash: String) {
    Log.v(updater.LOGTAG, "Fetch range hashes $hash")
    val rangeHashes = updater.updateSource.hashes(hash)

    Log.v(updater.LOGTAG, "Lookup existing range hashes")
    val existingRanges = updater.machineStore.ranges()
    val currentRangeHashes = updater.currentRangeHashes(existingRanges)

    val rangeComparison = KeyHashComparison(currentRangeHashes, rangeHashes)

    Log.v(updater.LOGTAG, "Insert new ranges")
    updater.insertRanges(rangeHashes.only(rangeComparison.keysToInsert))

    Log.v(updater.LOGTAG, "Update changed ranges")
    // Each changed range updates in its own coroutine. awaitAll waits for all of them and rethrows
    // the first failure, so a failed update skips the deletions below.
    rangeHashes.only(rangeComparison.keysToUpdate).map {
        async { updater.updateRange(it.key, it.value) }
    }.awaitAll()

    Log.v(updater.LOGTAG, "Delete removed ranges")
    updater.deleteRanges(rangeComparison.keysToDelete)
}
