/*
 * Wires concrete updaters to the update source and to stores taken from the store factory. Each
 * property getter builds a new UpdaterHashCheckWrapper around a new section updater every time it
 * is read. All wrappers and updaters share storeFactory.updateHashStore and differ only by
 * hashKey. rootUpdater wraps a RootUpdater under the "root" key and reads each section property
 * once, so every child is itself wrapped and each call builds a fresh graph. The overrides narrow
 * the declared Updater type to UpdaterHashCheckWrapper.
 */
package com.melmetix.mobileData.updater.updaters.factory

import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactory
import com.melmetix.mobileData.updater.Updater
import com.melmetix.mobileData.updater.UpdaterHashCheckWrapper
import com.melmetix.mobileData.updater.updaters.MachineUpdater
import com.melmetix.mobileData.updater.updaters.ManufacturerUpdater
import com.melmetix.mobileData.updater.updaters.MeasureUpdater
import com.melmetix.mobileData.updater.updaters.RangeUpdater
import com.melmetix.mobileData.updater.updaters.RegionUpdater
import com.melmetix.mobileData.updater.updaters.RootUpdater

class MelmeTixUpdaterFactoryImpl(private val updateSource: MelmeTixUpdateSource,
                                  private val storeFactory: MelmeTixStoreFactory
): MelmeTixUpdaterFactory {
    /**
     * This is a getter, not a stored value, so repeated reads return distinct wrapper objects.
     */
    override val manufacturerUpdater: UpdaterHashCheckWrapper
        get() = UpdaterHashCheckWrapper(
            hashKey = "manufacturers",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = ManufacturerUpdater(updateSource,
                storeFactory.manufacturerStore,
                storeFactory.updateHashStore)
        )

    override val regionUpdater: UpdaterHashCheckWrapper
        get() = UpdaterHashCheckWrapper(
            hashKey = "regions",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = RegionUpdater(updateSource,
                storeFactory.regionStore,
                storeFactory.updateHashStore)
        )

    override val measureUpdater: UpdaterHashCheckWrapper
        get() = UpdaterHashCheckWrapper(
            hashKey = "measures",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = MeasureUpdater(updateSource,
                storeFactory.measureStore,
                storeFactory.updateHashStore)
        )

    override val rangeUpdater: UpdaterHashCheckWrapper
        get() = UpdaterHashCheckWrapper(
            hashKey = "ranges",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = RangeUpdater(updateSource, storeFactory.rangeStore,
                storeFactory.updateHashStore)
        )

    /**
     * Besides the machine store, the machine updater also receives the variation and revision
     * stores.
     */
    override val machineUpdater: UpdaterHashCheckWrapper
        get() = UpdaterHashCheckWrapper(
            hashKey = "machines",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = MachineUpdater(updateSource, storeFactory.machineStore,
                storeFactory.variationStore, storeFactory.revisionStore, storeFactory.updateHashStore)
        )

    /**
     * The extra updater is passed through without a wrapper; a null one makes RootUpdater skip its
     * extra step.
     */
    override fun rootUpdater(extraUpdater: Updater?): UpdaterHashCheckWrapper {
       return UpdaterHashCheckWrapper(
            hashKey = "root",
            updateHashStore = storeFactory.updateHashStore,
            decoratee = RootUpdater(
                updateSource,
                measureUpdater,
                rangeUpdater,
                regionUpdater,
                manufacturerUpdater,
                machineUpdater,
                extraUpdater
            )
        )
    }
}
