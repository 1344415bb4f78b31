/*
 * Fetches the ApiRoot for a hash from the update source and stops unless its major version is 1.
 * It then passes each section's hash to the matching child updater in a fixed order: measures,
 * ranges, regions, manufacturers, machines and, when present, extra. Each child update is awaited
 * before the next one starts. lastStepTime carries step timing across update calls, so a later
 * run's "Starting" entry reports the gap since the previous run's last step.
 */
package com.melmetix.mobileData.updater.updaters

import android.util.Log
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.ApiRoot
import com.melmetix.mobileData.updater.Updater
import java.util.Date

/***
 * Queries the update API for all items needed for the database
 **/
class RootUpdater(private val updateSource: MelmeTixUpdateSource,
                  private val measureUpdater: Updater,
                  private val rangeUpdater: Updater,
                  private val regionUpdater: Updater,
                  private val manufacturerUpdater: Updater,
                  private val machineUpdater: Updater,
                  private val extraUpdater: Updater?): Updater {

    private val LOGTAG = "RootUpdater"
    /**
     * Time of the most recent logStep call; it is null only before this instance logs its first
     * step.
     */
    private var lastStepTime: Date? = null
    override suspend fun update(hash: String) {
        val startTime = Date()
        logStep("Starting")
        val newData: ApiRoot = updateSource.root(hash)
        // For example, "1.4.2" splits to [1, 4, 2], giving major 1; a non-numeric part makes toInt
        // throw.
        val majorVersion = parseVersion(newData.version)[0]
        if (majorVersion != 1){
            // Only support major version one
            Log.i(LOGTAG, "Update cannot be applied ${newData.version} > 1.x.x")
            // Returning here leaves every child updater untouched for this hash.
            return
        }
        measureUpdater.update(newData.measures)
        logStep("Updated measures")
        rangeUpdater.update(newData.ranges)
        logStep("Updated ranges")
        regionUpdater.update(newData.regions)
        logStep("Updated regions")
        manufacturerUpdater.update(newData.manufacturers)
        logStep("Updated manufacturers")
        machineUpdater.update(newData.machines)
        logStep("Updated machines")

        val extraData = newData.extra
        // The extra step runs only when an extra updater was supplied and the response carries
        // extra data.
        if (extraUpdater != null && extraData != null) {
            extraUpdater.update(extraData)
            logStep("Updated extra")
        }
        val elapsedTime = Date().time - startTime.time
        Log.i(LOGTAG, "Finished after ${elapsedTime}ms")
    }

    private fun parseVersion(version: String): List<Int> {
        return version.split(".").map { it.toInt() }
    }

    private fun logStep(stepName: String){
        // The local copy lets the mutable nullable field be smart-cast.
        val currentLastStepTime = lastStepTime
        if (currentLastStepTime != null) {
           val timeDelta = Date().time - currentLastStepTime.time
            Log.i(LOGTAG, "${stepName} after ${timeDelta}ms")
        } else {
            Log.i(LOGTAG, stepName)
        }
        lastStepTime = Date()
    }

}
