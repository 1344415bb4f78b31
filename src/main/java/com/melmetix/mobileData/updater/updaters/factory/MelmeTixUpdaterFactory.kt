/*
 * Supplies the per-section updaters and a root updater that composes them with an optional extra
 * updater.
 */
package com.melmetix.mobileData.updater.updaters.factory

import com.melmetix.mobileData.updater.Updater

interface MelmeTixUpdaterFactory {
    val manufacturerUpdater: Updater
    val regionUpdater: Updater
    val machineUpdater: Updater
    val measureUpdater: Updater
    val rangeUpdater: Updater
    fun rootUpdater(extraUpdater: Updater?): Updater
}
