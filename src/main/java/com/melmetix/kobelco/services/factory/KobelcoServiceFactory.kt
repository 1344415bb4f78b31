/*
 * Holds one store factory per database, both made once when this factory is built. Each screen
 * gets a new service over them, and the machine service joins stores from both databases.
 */
package com.melmetix.kobelco.services.factory

import android.content.Context
import com.melmetix.kobelco.MelmeTixDatabaseInstance
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.kobelco.data.updates.UpdateProcess
import com.melmetix.kobelco.services.AppDealersService
import com.melmetix.kobelco.services.AppMachineService
import com.melmetix.kobelco.services.AppMeasureService
import com.melmetix.kobelco.services.AppRangeService
import com.melmetix.kobelco.services.AttributeService
import com.melmetix.kobelco.services.DealersService
import com.melmetix.kobelco.services.MachineService
import com.melmetix.kobelco.services.MeasureService
import com.melmetix.kobelco.services.RangeService
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactoryImpl

/**
 * Builds the services the screens read their data through, over both databases.
 */
class KobelcoServiceFactory(context: Context) {
    /**
     * The cryptable is built from the same key and IV as the updater's stores, so these stores
     * decrypt what an update wrote. The MelmeTix database is the cached instance that the updater
     * also uses.
     */
    private val melmeTixStores = MelmeTixStoreFactoryImpl(MelmeTixDatabaseInstance.getInstance(context), UpdateProcess.cryptable(context))
    private val kobelcoStores = KobelcoStoreFactory(KobelcoDatabaseInstance.get(context))

    /**
     * Each call builds a new service over the store factories held above.
     */
    fun getMachineService(): MachineService = AppMachineService(
        melmeTixStores.machineStore,
        kobelcoStores.getMachineStore(),
        kobelcoStores.getMachineGroupStore(),
        melmeTixStores.variationStore,
        melmeTixStores.revisionStore
    )

    fun getRangeService(): RangeService = AppRangeService(melmeTixStores.rangeStore)

    fun getMeasureService(): MeasureService = AppMeasureService(melmeTixStores.measureStore)

    fun getAttributeService(): AttributeService = AttributeService()

    fun getDealersService(): DealersService = AppDealersService(kobelcoStores.getDealerStore())
}
