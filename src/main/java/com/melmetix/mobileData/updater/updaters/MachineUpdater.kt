/*
 * Brings the locally stored machine catalogue in line with a remote source by walking a tree of
 * content hashes: the root hash resolves to range hashes, each range hash to manufacturer hashes,
 * each manufacturer hash to machine hashes, and each machine hash to a machine with its variations
 * and revisions. At each level, hashes saved earlier in UpdateHashStore are compared with the
 * fresh ones. New subtrees are inserted whole, subtrees whose hash changed are descended into, and
 * keys no longer listed are deleted. update is the entry point, and it runs the changed ranges
 * concurrently inside one coroutineScope, so those coroutines share every store.
 */
package com.melmetix.mobileData.updater.updaters

import android.util.Log

import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.machines.ApiFullRevision
import com.melmetix.mobileData.source.contract.machines.ApiFullVariation
import com.melmetix.mobileData.stores.MachineStore
import com.melmetix.mobileData.stores.RevisionStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.stores.VariationStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.only
import com.melmetix.mobileData.updater.tools.KeyHashComparison

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Holds no mutable state of its own. All progress lives in the four stores, which lets the next
 * call to update resume from whatever hashes were last saved.
 */
class MachineUpdater(
    private val updateSource: MelmeTixUpdateSource,
    private val machineStore: MachineStore,
    private val variationStore: VariationStore,
    private val revisionStore: RevisionStore,
    private val updateHashStore: UpdateHashStore
) : Updater {

    private val LOGTAG = "MachineUpdater"

    /**
     * Returns once every async child started here has finished, because coroutineScope waits for
     * its children. A failure in one changed range cancels the other ranges and is rethrown from
     * here.
     */
    override suspend fun update(hash: String) = coroutineScope {
        Log.v(LOGTAG, "Fetch machine range hashes $hash")
        // Keys of this map are range keys and values are range hashes; they are compared against
        // the stored hashes of the same keys.
        val rangeHashes = updateSource.hashes(hash)

        Log.v(LOGTAG, "Lookup existing machine ranges")
        val currentRanges = machineStore.ranges()
        // A range present in machineStore but without a stored hash is left out of this map. The
        // comparison therefore treats it as absent on the current side rather than as changed.
        val currentRangeHashes = currentRangeHashes(currentRanges)

        val rangeKeyHashComparison = KeyHashComparison(currentRangeHashes, rangeHashes)

        Log.v(LOGTAG, "Insert new machine ranges")
        insertRanges(rangeHashes.only(rangeKeyHashComparison.keysToInsert))

        Log.v(LOGTAG, "Update changed machine ranges")
        // Each changed range gets its own coroutine. Ranges write disjoint hash keys, since every
        // key embeds the range key, but they share the stores concurrently.
        rangeHashes.only(rangeKeyHashComparison.keysToUpdate).map {
            async { updateRange(it.key, it.value) }
        }.awaitAll()

        Log.v(LOGTAG, "Delete removed machine ranges")
        // Runs after the inserts and updates, so every range named in the fresh map has been
        // handled before removal begins.
        deleteRanges(rangeKeyHashComparison.keysToDelete)
    }

    /**
     * Machine Range
     */

    suspend fun insertRanges(hashes: Map<String, String>) {
        // Resolves each range hash to its manufacturer-hash map, giving range key to (manufacturer
        // to hash), the shape the shared manufacturer inserter expects. The fetches run one after
        // another.
        insertRangeManufacturerMachines(
            hashes.entries.associate { rangeEntry ->
                rangeEntry.key to updateSource.hashes(rangeEntry.value)
            }
        )

        // Range hashes are recorded only after their manufacturers and machines were inserted. If
        // any fetch or insert throws, no range hash is saved and the next run sees the range as
        // new again.
        updateHashStore.set(
            hashes.mapKeys { rangeEntry -> machineRangeHashKey(rangeEntry.key) }
        )
    }

    suspend fun updateRange(rangeKey: String, hash: String) {
        Log.v(LOGTAG, "$rangeKey - Fetch range manufacturer hashes $hash")
        val rangeManufacturersHashes = updateSource.hashes(hash)

        Log.v(LOGTAG, "$rangeKey - Lookup existing range manufacturer hashes")
        val currentRangeManufacturers = machineStore.rangeManufacturers(rangeKey)
        // Example: stored manufacturers [m1, m2] where only m1 has a saved hash "h1" yields {m1:
        // h1}.
        val currentRangeManufacturerHashes = currentRangeManufacturerHashes(rangeKey, currentRangeManufacturers)

        val machineRangeManufacturerKeyHashComparison =
            KeyHashComparison(currentRangeManufacturerHashes, rangeManufacturersHashes)

        Log.v(LOGTAG, "$rangeKey - Insert new range manufacturers")
        // The single-entry map reuses the bulk inserter for just this range's new manufacturers.
        insertRangeManufacturerMachines(
            mapOf(rangeKey to rangeManufacturersHashes.only(machineRangeManufacturerKeyHashComparison.keysToInsert))
        )

        Log.v(LOGTAG, "$rangeKey - Update changed range manufacturers")
        // Changed manufacturers are handled one at a time within this range's coroutine.
        rangeManufacturersHashes
            .only(machineRangeManufacturerKeyHashComparison.keysToUpdate)
            .forEach { manufacturerHash ->
                updateRangeManufacturerMachines(rangeKey, manufacturerHash.key, manufacturerHash.value)
            }

        Log.v(LOGTAG, "$rangeKey - Delete removed ranges")
        deleteRangeManufacturers(rangeKey, machineRangeManufacturerKeyHashComparison.keysToDelete)

        Log.v(LOGTAG, "$rangeKey - Update hash $hash")
        // Written last, so a failure in any earlier step leaves the old range hash in place and
        // the range is retried on the next update.
        updateHashStore.set(machineRangeHashKey(rangeKey), hash)
    }

    private suspend fun deleteRanges(ranges: List<String>) {
        for (rangeKey in ranges) {
            deleteRange(rangeKey)
        }
    }

    /**
     * Reads the manufacturer list from machineStore before deleting, because it needs every
     * manufacturer the store knows, not only those that have saved hashes.
     */
    private suspend fun deleteRange(rangeKey: String) {
        val rangeManufacturers = machineStore.rangeManufacturers(rangeKey)
        deleteRangeManufacturers(rangeKey, rangeManufacturers)
        updateHashStore.delete(machineRangeHashKey(rangeKey))
    }

    /**
     * Machine Range Manufacturer
     */

    private suspend fun insertRangeManufacturerMachines(rangeManufacturerHashes: Map<String, Map<String, String>>) {
        // Two fetches per manufacturer: the manufacturer hash resolves to a map whose values are
        // machine hashes. Machines from all ranges and manufacturers are pooled into one list.
        val machineHashes = rangeManufacturerHashes.flatMap { it.value.values }
            .flatMap {  updateSource.hashes(it).values }

        // Machines are inserted before any manufacturer hash is saved, which keeps the stored hash
        // from claiming data that was never written.
        insertMachines(machineHashes)

        // Flattens the nested map into hash-store keys. Example: range "a", manufacturer "b" with
        // hash "h" gives "machine-range-a-manufacturer-b" to "h".
        val manufacturerHashesByKey = rangeManufacturerHashes.flatMap { manufacturerEntry ->
            manufacturerEntry.value.map { manufacturerHashEntry ->
                machineRangeManufacturerHashKey(manufacturerEntry.key, manufacturerHashEntry.key) to manufacturerHashEntry.value
            }
        }.toMap()

        updateHashStore.set(manufacturerHashesByKey)
    }

    private suspend fun updateRangeManufacturerMachines(machineRangeKey: String, machineManufacturer: String, machineManufacturerHash: String) {
        Log.v(LOGTAG, "$machineRangeKey - $machineManufacturer - Fetch range manufacturer machine hashes $machineManufacturerHash")
        val machineRangeManufacturerMachineHashes = updateSource.hashes(machineManufacturerHash)

        Log.v(LOGTAG, "$machineRangeKey - $machineManufacturer - Lookup existing range manufacturer machines")
        val currentRangeManufacturerMachines = machineStore.byRangeAndManufacturer(machineRangeKey, machineManufacturer)
        // Keys become machine ids as strings, matching the keys of the fetched machine-hash map,
        // so both sides of the comparison use the same key form.
        val currentRangeManufacturerMachinesHashes = currentMachineHashes(currentRangeManufacturerMachines)

        val machineRangeManufacturerMachineKeyHashComparison =
            KeyHashComparison(currentRangeManufacturerMachinesHashes, machineRangeManufacturerMachineHashes)

        Log.v(LOGTAG, "$machineRangeKey - $machineManufacturer - Upsert new/changed machines")
        // keysToSet covers machines that must be written, whether new or changed. They are
        // upserted through set rather than insert.
        updateMachines(machineRangeManufacturerMachineHashes.only(machineRangeManufacturerMachineKeyHashComparison.keysToSet).values)

        Log.v(LOGTAG, "$machineRangeKey - $machineManufacturer - Delete missing machines")
        // Deletion works on Machine objects from the store, matched by id string, so that their
        // hash keys can be derived and removed as well.
        deleteMachines(currentRangeManufacturerMachines.filter { machineRangeManufacturerMachineKeyHashComparison.keysToDelete.contains(it.id.toString()) } )

        Log.v(LOGTAG, "$machineRangeKey - $machineManufacturer - Update hash $machineManufacturerHash")
        updateHashStore.set(machineRangeManufacturerHashKey(machineRangeKey, machineManufacturer), machineManufacturerHash)
    }

    private suspend fun deleteRangeManufacturers(rangeKey: String, rangeManufacturers: List<String>) {
        for (rangeManufacturer in rangeManufacturers) {
            deleteRangeManufacturer(rangeKey, rangeManufacturer)
        }
    }

    /**
     * Removes the machines first, then the pair's hash, so a stored pair hash never outlives its
     * machines.
     */
    private suspend fun deleteRangeManufacturer(rangeKey: String, manufacturer: String) {
        val rangeManufacturerMachines = machineStore.byRangeAndManufacturer(rangeKey, manufacturer)
        deleteMachines(rangeManufacturerMachines)
        updateHashStore.delete(machineRangeManufacturerHashKey(rangeKey, manufacturer))
    }

    /**
     * Machines
     */

    private suspend fun insertMachines(machineHashes: Collection<String>) {
        // Keyed by machine hash, so duplicate hashes in the input are fetched and inserted only
        // once.
        val newMachines = machineHashes.associateWith {
            updateSource.machine(it)
        }

        Log.v(LOGTAG, "Inserting ${newMachines.size} machines")
        machineStore.insert(newMachines.map { it.value.machine.toModel() })

        // Variations of every fetched machine are inserted in one batch, after the machines
        // themselves.
        insertVariations(newMachines.flatMap { it.value.variations })

        // Maps "machine-<id>" to the content hash the machine was fetched by. Example: id 7
        // fetched by hash "h7" stores "machine-7" to "h7".
        val machineHashesToStore = newMachines.map { machineEntry ->
            machineHashKey(machineEntry.value.machine.toModel()) to machineEntry.key
        }.toMap()

        updateHashStore.set(machineHashesToStore)
    }

    private suspend fun updateMachines(machineHashes: Collection<String>) {
        val updatingMachines = machineHashes.associateWith {
            updateSource.machine(it)
        }

        Log.v(LOGTAG, "Upserting ${updatingMachines.size} machines")
        machineStore.set(updatingMachines.map { it.value.machine.toModel() })

        // Variations are reconciled per machine because deletions are scoped to each machine's
        // existing variation ids.
        updatingMachines.forEach { machineEntry ->
            updateVariations(machineEntry.value.machine.id, machineEntry.value.variations)
        }

        val machineHashesToStore = updatingMachines.map { machineEntry ->
            machineHashKey(machineEntry.value.machine.toModel()) to machineEntry.key
        }.toMap()

        updateHashStore.set(machineHashesToStore)
    }

    /**
     * One bulk delete by id, then one hash-key delete per machine.
     */
    private suspend fun deleteMachines(machines: List<Machine>) {
        machineStore.deleteByIds(machines.map { it.id })

        for (machine in machines) {
            updateHashStore.delete(machineHashKey(machine))
        }
    }

    private suspend fun deleteMachine(machine: Machine) {
        machineStore.delete(machine)
        updateHashStore.delete(machineHashKey(machine))
    }

    /**
     * Variations
     */

    private suspend fun insertVariations(apiVariations: Collection<ApiFullVariation>) {
        Log.v(LOGTAG, "Inserting ${apiVariations.size} machine variations")
        variationStore.insert(apiVariations.map { it.variation.toModel() })

        // Pairs each variation id with its revisions, because revision models are built with the
        // owning variation's id.
        val apiRevisionsByVariationId = apiVariations.associate { it.variation.id to it.revisions }
        insertRevisions(apiRevisionsByVariationId)
    }

    /**
     * Upserts every incoming variation along with its revisions, then deletes the stored
     * variations of this machine whose ids are absent from the incoming list.
     */
    private suspend fun updateVariations(machineId: Int, updatedApiVariations: Collection<ApiFullVariation>) {
        val currentVariationIds = variationStore.byMachineId(machineId).map { it.id }
        val updatedVariationIds = updatedApiVariations.map { it.variation.id }

        for (updatedVariation in updatedApiVariations) {
            variationStore.set(updatedVariation.variation.toModel())
            updateRevisions(updatedVariation.variation.id, updatedVariation.revisions)
        }

        // Example: current ids [1, 2, 3] and incoming ids [2, 4] give {1, 3} to delete; 4 has
        // already been written by the loop above.
        val variationIdsToDelete = currentVariationIds.subtract(updatedVariationIds)

        for (variationId in variationIdsToDelete) {
            variationStore.deleteById(variationId)
        }
    }

    /**
     * Variation Revisions
     */

    private suspend fun insertRevisions(apiRevisionsByVariationId: Map<Int, Collection<ApiFullRevision>>) {
        // Every revision is converted with the id of the variation it was listed under.
        val revisions = apiRevisionsByVariationId.flatMap { (variationId, revisions) ->
            revisions.map { it.toModel(variationId) }
        }

        Log.v(LOGTAG, "Inserting ${revisions.size} machine variation revisions")
        revisionStore.insert(revisions)
    }

    /**
     * Same pattern as updateVariations, one level down: upsert what arrived, then delete stored
     * revision ids of this variation that did not arrive.
     */
    private suspend fun updateRevisions(variationId: Int, updatedApiRevisions: Collection<ApiFullRevision>) {
        val updatedRevisionIds = updatedApiRevisions.map { it.revision.id }
        val currentRevisionIds = revisionStore.byVariationId(variationId).map { it.id }

        val updatedRevisions = updatedApiRevisions.filter { updatedRevisionIds.contains(it.revision.id) }
            .map { it.toModel(variationId) }

        revisionStore.set(updatedRevisions)

        // Example: stored ids [10, 11] and incoming ids [11, 12] leave {10} to delete.
        val revisionIdsToDelete = currentRevisionIds.subtract(updatedRevisionIds)

        revisionStore.deleteByIds(revisionIdsToDelete)
    }

    /**
     * Load Current Hashes, Used for Ranges, Manufacturers & Machines
     */

    private suspend fun currentRangeHashes(machineRangeKeys: List<String>): Map<String, String> {
        // One hash-store lookup per range key. Keys with a null hash are dropped, so the non-null
        // assertion that follows cannot fail.
        return machineRangeKeys.map { it to updateHashStore.get(machineRangeHashKey(it)) }
            .filter { it.second != null }
            .map { it.first to it.second!! }
            .toMap()
    }

    private suspend fun currentRangeManufacturerHashes(machineRangeKey: String, machineRangeManufacturers: List<String>): Map<String, String> {
        return machineRangeManufacturers.map { it to updateHashStore.get(machineRangeManufacturerHashKey(machineRangeKey, it)) }
            .filter { it.second != null }
            .map { it.first to it.second!! }
            .toMap()
    }

    /**
     * The result is keyed by the machine id as a string, while the hash lookup uses the
     * "machine-<id>" key.
     */
    private suspend fun currentMachineHashes(machines: List<Machine>): Map<String, String> {
        return machines.map { it to updateHashStore.get(machineHashKey(it)) }
            .filter { it.second != null }
            .map { it.first.id.toString() to it.second!! }
            .toMap()
    }

    /**
     * Hash key values
     */

    private fun machineRangeHashKey(machineRangeKey: String)
            = "machine-range-$machineRangeKey"

    /**
     * Example: range "a" and manufacturer "b" give "machine-range-a-manufacturer-b". If a key
     * itself contains "-manufacturer-", two different pairs could produce the same string.
     */
    private fun machineRangeManufacturerHashKey(machineRangeKey: String, machineManufacturer: String)
            = "machine-range-$machineRangeKey-manufacturer-$machineManufacturer"

    /**
     * Example: id 42 gives "machine-42". Machines are keyed by id alone, so the key does not
     * depend on range or manufacturer.
     */
    private fun machineHashKey(machineId: Int)
            = "machine-$machineId"

    private fun machineHashKey(machine: Machine)
            = machineHashKey(machineId = machine.id)
}
