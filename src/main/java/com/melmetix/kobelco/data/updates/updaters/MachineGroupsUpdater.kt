/*
 * Fetches machine groups for a hash, converts and stores them, then downloads each group's hero
 * shot image that media storage does not already hold. The groups are stored before any download
 * starts.
 */
package com.melmetix.kobelco.data.updates.updaters

import com.melmetix.kobelco.data.domain.services.KobelcoMachineGroupStore
import com.melmetix.kobelco.data.persistence.media.MediaStorage
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.mobileData.updater.Updater

class MachineGroupsUpdater(
    private val updateSource: KobelcoUpdateSource,
    private val kobelcoMachineGroupStore: KobelcoMachineGroupStore,
    private val mediaStorage: MediaStorage,
) : Updater {

    override suspend fun update(hash: String) {
        val response = updateSource.machineGroups(hash)
        val machineGroups = response.map { it.toModel() }
        kobelcoMachineGroupStore.set(machineGroups)
        val downloaded = mediaStorage.allFiles()
        // Files are matched by hash against a single listing taken before the loop, so two groups
        // sharing a new hash both trigger a download.
        machineGroups.map { it.heroShot }.filter { it.hash !in downloaded }
            .forEach { mediaStorage.download(it.hash, it.url) }
    }
}
