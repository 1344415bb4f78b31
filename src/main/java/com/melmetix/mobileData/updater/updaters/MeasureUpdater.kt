/*
 * Brings the local measures in line with a remote update by comparing the desired key-to-hash
 * pairs from the source with the last hash recorded for each stored measure. KeyHashComparison
 * splits the keys into those to insert, update or delete. New or changed measures are fetched by
 * hash in parallel, then deleted ones are removed one at a time. The measure store and the hash
 * store are kept in step under keys prefixed "measure-".
 */
package com.melmetix.mobileData.updater.updaters

import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.stores.MeasureStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.tools.KeyHashComparison
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class MeasureUpdater(
    private val updateSource: MelmeTixUpdateSource,
    private val measureStore: MeasureStore,
    private val updateHashStore: UpdateHashStore
): Updater {

    override suspend fun update(hash: String) {
        val desiredHashes = updateSource.hashes(hash)

        val currentMeasures = measureStore.all()
        val currentHashes = currentHashMap(currentMeasures)

        val comparison =
            KeyHashComparison(currentHashes, desiredHashes)

        // Inserts run before deletes, and delete works from the snapshot taken above, so measures
        // written just now are not in its list.
        insertOrUpdate(desiredHashes, comparison)
        delete(currentMeasures, comparison)
    }

    /**
     * Measures with no stored hash are left out of this map, so the comparison does not see them.
     */
    private suspend fun currentHashMap(measures: List<Measure>): Map<String, String> =
        measures.map {
            it.key to updateHashStore.get(
                measureHashKey(it)
            )
        }.filter { it.second != null }
            .map { it.first to it.second!! }
            .toMap()

    private fun measureHashKey(measure: Measure) = measureHashKey(measure.key)

    /**
     * For key "abc" this gives "measure-abc".
     */
    private fun measureHashKey(key: String) = "measure-" + key


    private suspend fun insertOrUpdate(
        desiredHashes: Map<String, String>,
        comparison: KeyHashComparison
    ) = coroutineScope {
        // all keys that are new or changed
        (comparison.keysToInsert union comparison.keysToUpdate)
            // get the hash for the measure
            .map { desiredHashes.getValue(it) }
            .map {
                async {
                    insertOrUpdate(it)
                }
            }.awaitAll()
    }

    private suspend fun insertOrUpdate(hash: String) {
        val measure = updateSource.measure(hash)

        // The measure is saved before its hash, so if saving fails, no hash is recorded for it.
        measureStore.set(measure.toNewMeasure())
        updateHashStore.set(
            measureHashKey(measure.key),
            hash
        )
    }

    private suspend fun delete(measures: List<Measure>, comparison: KeyHashComparison) {
        measures.filter { comparison.keysToDelete.contains(it.key) }
            .forEach {
                deleteMeasure(it)
            }
    }

    private suspend fun deleteMeasure(measure: Measure) {
        measureStore.delete(measure)
        // Removing the hash along with the measure keeps the two stores in step.
        updateHashStore.delete(
            measureHashKey(measure)
        )
    }
}
