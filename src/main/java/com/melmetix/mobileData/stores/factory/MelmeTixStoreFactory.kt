/*
 * Declares one read-only property per data store, so callers can reach every store through a
 * single object without knowing how each store is built.
 */
package com.melmetix.mobileData.stores.factory

import com.melmetix.mobileData.stores.LocalisationStringStore
import com.melmetix.mobileData.stores.MachineStore
import com.melmetix.mobileData.stores.ManufacturerStore
import com.melmetix.mobileData.stores.MeasureStore
import com.melmetix.mobileData.stores.RangeStore
import com.melmetix.mobileData.stores.RegionStore
import com.melmetix.mobileData.stores.RevisionStore
import com.melmetix.mobileData.stores.UpdateHashStore
import com.melmetix.mobileData.stores.VariationStore

/**
 * How each store is created, and whether it is shared between reads, is left to the
 * implementation.
 */
interface MelmeTixStoreFactory {
    val updateHashStore: UpdateHashStore
    val localisationStringStore: LocalisationStringStore
    val manufacturerStore: ManufacturerStore
    val regionStore: RegionStore
    val measureStore: MeasureStore
    val rangeStore: RangeStore
    val machineStore: MachineStore
    val variationStore: VariationStore
    val revisionStore: RevisionStore
}
