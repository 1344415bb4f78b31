/*
 * Hands out stores that each wrap a DAO from the shared database; every call builds a new store
 * object.
 */
package com.melmetix.kobelco.data.domain.services

import com.melmetix.kobelco.data.persistence.KobelcoDatabase

class KobelcoStoreFactory(private val db: KobelcoDatabase) {

    fun getDealerStore(): DealerStore = DealerStore(db.dealerDao())

    fun getMachineStore(): KobelcoMachineStore = KobelcoMachineStore(db.machineDao())

    fun getMachineGroupStore(): KobelcoMachineGroupStore = KobelcoMachineGroupStore(db.machineGroupDao())

}
