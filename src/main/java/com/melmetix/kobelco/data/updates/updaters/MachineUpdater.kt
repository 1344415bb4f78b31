/*
 * Keeps the locally stored Kobelco machines in step with a remote update source, then downloads
 * and prunes media files. update first runs updateData, which builds a model-to-hash map from
 * stored machines and their saved hashes and compares it with the remote map. It then fetches the
 * needed machines concurrently and removes the deleted ones. updateMedia runs next, downloading
 * missing hero images and deleting stored files that no machine media item or group hero shot
 * references. Machines and their hashes are written and removed in pairs under the key
 * "kobelco-machine-<model>".
 */
package com.melmetix.kobelco.data.updates.updaters

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.MediaItem
import com.melmetix.kobelco.data.domain.services.KobelcoMachineGroupStore
import com.melmetix.kobelco.data.domain.services.KobelcoMachineStore
import com.melmetix.kobelco.data.persistence.media.MediaStorage
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.only
import com.melmetix.mobileData.updater.tools.KeyHashComparison

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class MachineUpdater(
    private val updateSource: KobelcoUpdateSource,
    private val kobelcoMachineStore: KobelcoMachineStore,
    private val updateHashStore: UpdateHashStore,
    private val mediaStorage: MediaStorage,
    private val kobelcoMachineGroupStore: KobelcoMachineGroupStore,
) : Updater {
    override suspend fun update(hash: String) {
        // Data goes first because updateMedia reads media items from the machine store that
        // updateData has just written.
        updateData(hash)

        updateMedia()
    }

    private suspend fun updateData(hash: String) = coroutineScope {
        val remoteMap = updateSource.hashes(hash)
        // Machines with no saved hash are left out of this map, so they count as absent locally.
        val localMap = kobelcoMachineStore.all().currentHashMap()

        val comparison = KeyHashComparison(localMap, remoteMap)

        val machineMap = remoteMap.only(comparison.keysToSet)

        // Machines are fetched in parallel inside coroutineScope, so a failure in one cancels the
        // others and the deletes below are skipped.
        machineMap.map { (_, hash) ->
            async { setMachine(hash) }
        }.awaitAll()

        comparison.keysToDelete.forEach { model ->
            delete(model)
        }
    }

    /**
     * Example: if machines A and B are stored but only A has a saved hash, the result is {A:
     * hashA}.
     */
    private suspend fun List<KobelcoMachine>.currentHashMap(): Map<String, String> = this
        .map {
            val hash = updateHashStore.get(it.hashKey())
            it.model to hash
        }
        .filter { (_, hash) ->
            hash != null
        }
        .map { (model, hash) ->
            model to hash!!
        }
        .toMap()

    private fun KobelcoMachine.hashKey(): String {
        return hashKey(model)
    }

    private fun hashKey(model: String): String {
        return "kobelco-machine-$model"
    }

    private suspend fun setMachine(hash: String) {
        val machine = updateSource.machine(hash)
        val kobelcoMachine = machine.toModel()

        // The machine is stored before its hash, so an interruption leaves a machine without a
        // hash, which currentHashMap then leaves out.
        kobelcoMachineStore.set(kobelcoMachine)
        updateHashStore.set(hashKey(machine.model), hash)
    }

    private suspend fun delete(model: String) {
        kobelcoMachineStore.delete(model)
        updateHashStore.delete(hashKey(model))
    }

    private suspend fun updateMedia() {
        // Holds the hashes of the files already in media storage, which are compared against media
        // item hashes.
        val downloaded = mediaStorage.allFiles()

        val heroImageMedia = kobelcoMachineStore.mediaByType("hero-image")
        downloadMissing(downloaded, heroImageMedia)

        val headerImageMedia = kobelcoMachineStore.mediaByType("header-image")

        val galleryImageMedia = kobelcoMachineStore.mediaByType("gallery-image")

        val brochures = kobelcoMachineStore.mediaByType("brochure")

        val remainingMedia = brochures
            .union(heroImageMedia)
            .union(headerImageMedia)
            .union(galleryImageMedia)

        // Group hero shots, downloaded by the groups updater, are kept too.
        val remainingHashes = remainingMedia.map { it.hash } + kobelcoMachineGroupStore.all().map { it.heroShot.hash }

        // Any other file is deleted.
        val toDelete = downloaded.subtract(remainingHashes)

        toDelete.forEach { hash -> mediaStorage.delete(hash) }
    }

    private fun downloadMissing(current: List<String>, desired: List<MediaItem>) {
        // When two items share a hash, the later one replaces the earlier, so each file is
        // downloaded only once.
        val desiredMap = desired.map { it.hash to it }.toMap()
        val desiredHashes = desiredMap.keys

        val missingHashes = desiredHashes.subtract(current)
        // getValue cannot throw here because every missing hash comes from desiredMap's own keys.
        val missingMediaItems = missingHashes.map { desiredMap.getValue(it) }

        missingMediaItems.forEach { item -> mediaStorage.download(item.hash, item.url) }
    }
}
