/*
 * Builds each store from a DAO taken from the database and hands the shared Cryptable to the
 * stores whose constructors ask for it. Every property is a getter that constructs a new store on
 * each read, so two reads of the same property return different instances.
 */
package com.melmetix.mobileData.stores.factory

import com.melmetix.mobileData.localStorage.MelmeTixDatabase
import com.melmetix.mobileData.stores.LocalisationStringStore
import com.melmetix.mobileData.stores.MachineStore
import com.melmetix.mobileData.stores.ManufacturerStore
import com.melmetix.mobileData.stores.MeasureStore
import com.melmetix.mobileData.stores.RangeStore
import com.melmetix.mobileData.stores.RegionStore
import com.melmetix.mobileData.stores.RevisionStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.stores.VariationStore
import com.melmetix.mobileData.updater.tools.crypto.Cryptable

/**
 * The database and the Cryptable are the only state, and every store built here draws on them.
 */
class MelmeTixStoreFactoryImpl(private val db: MelmeTixDatabase, private val cryptable: Cryptable): MelmeTixStoreFactory {
    override val updateHashStore: UpdateHashStore
        get() = UpdateHashStore(db.updateHashDao())
    override val localisationStringStore: LocalisationStringStore
        get() = LocalisationStringStore(
            db.localisationStringDao(),
            db.localisationStringValueDao(),
            cryptable
        )
    override val manufacturerStore: ManufacturerStore
        get() = ManufacturerStore(db.manufacturerDao())
    /**
     * Reading localisationStringStore here builds a fresh LocalisationStringStore, so the region,
     * measure and range stores each get their own instance rather than a shared one.
     */
    override val regionStore: RegionStore
        get() = RegionStore(db.regionDao(), localisationStringStore)
    override val measureStore: MeasureStore
        get() = MeasureStore(db.measureDao(), localisationStringStore)
    override val rangeStore: RangeStore
        get() = RangeStore(db.rangeDao(), localisationStringStore, cryptable)
    override val machineStore: MachineStore
        get() = MachineStore(db.machineDao(), cryptable)
    override val variationStore: VariationStore
        get() = VariationStore(db.variationDao())
    override val revisionStore: RevisionStore
        get() = RevisionStore(db.revisionDao())
}
