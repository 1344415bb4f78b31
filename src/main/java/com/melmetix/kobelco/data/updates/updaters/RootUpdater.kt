/*
 * Reads the root record for a hash, checks its format version, then runs the dealer, machine group
 * and machine updaters in that order. Each updater gets the hash the root record gives for its
 * section. An unsupported version ends the update before any section is touched.
 */
package com.melmetix.kobelco.data.updates.updaters

import android.util.Log
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.mobileData.updater.Updater
import java.io.FileNotFoundException
import java.net.MalformedURLException

class RootUpdater(
    private val updateSource: KobelcoUpdateSource,
    private val dealerUpdater: Updater,
    private val machineGroupUpdater: Updater,
    private val machineUpdater: Updater
) : Updater {

    private val TAG = "ExtraRootUpdater"

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    override suspend fun update(hash: String) {
        val rootUpdate = updateSource.root(hash)
        val versionParts = parseVersion(rootUpdate.version)
        // Only major version 2 of the root format is supported
        if (versionParts[0] != 2) return

        Log.i(TAG, "Update Dealers")
        dealerUpdater.update(rootUpdate.dealers)

        Log.i(TAG, "Update Machine Groups")
        machineGroupUpdater.update(rootUpdate.machineGroups)

        Log.i(TAG, "Update Machines")
        machineUpdater.update(rootUpdate.machines)
    }

    private fun parseVersion(version: String): List<Int> {
        // Splits on dots and parses each part, so "2.1" gives [2, 1]. A non-numeric part throws
        // NumberFormatException.
        return version.split(".").map { it.toInt() }
    }
}
