/*
 * Builds the update pipeline for dealers, machine groups and machines. Each updater is wrapped in
 * an UpdaterHashCheckWrapper with its own key, and all wrappers share the single updateHashStore
 * from melmeTixStoreFactory. Every getter constructs new updater and wrapper objects on each call,
 * pulling its stores from kobelcoStoreFactory. getRootUpdater then nests the other three wrappers
 * under a fourth one keyed "kobelco-root".
 */
package com.melmetix.kobelco.data.updates.updaters.factory

import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.media.MediaStorage
import com.melmetix.kobelco.data.updates.source.clients.KobelcoUpdateSource
import com.melmetix.kobelco.data.updates.updaters.DealerUpdater
import com.melmetix.kobelco.data.updates.updaters.MachineGroupsUpdater
import com.melmetix.kobelco.data.updates.updaters.MachineUpdater
import com.melmetix.kobelco.data.updates.updaters.RootUpdater
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactory
import com.melmetix.mobileData.updater.UpdaterHashCheckWrapper

class KobelcoUpdaterFactory(
    private val updateSource: KobelcoUpdateSource,
    private val kobelcoStoreFactory: KobelcoStoreFactory,
    private val melmeTixStoreFactory: MelmeTixStoreFactory,
    private val mediaStorage: MediaStorage
) {
    fun getDealerUpdater(): UpdaterHashCheckWrapper {
        return UpdaterHashCheckWrapper(
            "kobelco-dealers",
            melmeTixStoreFactory.updateHashStore,
            DealerUpdater(
                updateSource,
                kobelcoStoreFactory.getDealerStore()
            )
        )
    }

    /**
     * Besides its own machine store, the machine updater receives the hash store and the machine
     * group store directly, so it shares both with the other updaters built here.
     */
    fun getMachineUpdater(): UpdaterHashCheckWrapper {
        return UpdaterHashCheckWrapper(
            "kobelco-machines",
            melmeTixStoreFactory.updateHashStore,
            MachineUpdater(
                updateSource,
                kobelcoStoreFactory.getMachineStore(),
                melmeTixStoreFactory.updateHashStore,
                mediaStorage,
                kobelcoStoreFactory.getMachineGroupStore()
            )
        )
    }

    fun getMachineGroupUpdater(): UpdaterHashCheckWrapper {
        return UpdaterHashCheckWrapper(
            "kobelco-machine-groups",
            melmeTixStoreFactory.updateHashStore,
            MachineGroupsUpdater(
                updateSource,
                kobelcoStoreFactory.getMachineGroupStore(),
                mediaStorage
            )
        )
    }

    /**
     * Calls the three other getters, so each root updater owns freshly built child wrappers,
     * passed in the order dealers, machine groups, machines.
     */
    fun getRootUpdater(): UpdaterHashCheckWrapper {
        return UpdaterHashCheckWrapper(
            "kobelco-root",
            melmeTixStoreFactory.updateHashStore,
            RootUpdater(
                updateSource,
                getDealerUpdater(),
                getMachineGroupUpdater(),
                getMachineUpdater()
            )
        )
    }
}
