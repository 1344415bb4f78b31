/*
 * Declares the Room database: the six entity tables and the DAO getters that the stores use to
 * read and write them.
 */
package com.melmetix.kobelco.data.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melmetix.kobelco.data.persistence.dataAccessObjects.DealerDao
import com.melmetix.kobelco.data.persistence.dataAccessObjects.KobelcoMachineDao
import com.melmetix.kobelco.data.persistence.dataAccessObjects.KobelcoMachineGroupDao
import com.melmetix.kobelco.data.persistence.entities.DealerEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineCompetitorEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineGroupEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMachineGroupEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMediaEntity

/**
 * Room checks the schema against this version. Changing any listed entity needs a higher version,
 * and with the destructive fallback set in KobelcoDatabaseInstance, that upgrade drops all stored
 * rows.
 */
@Database(
    entities = [
        DealerEntity::class,
        KobelcoMachineEntity::class,
        KobelcoMachineMachineGroupEntity::class,
        KobelcoMachineMediaEntity::class,
        KobelcoMachineCompetitorEntity::class,
        KobelcoMachineGroupEntity::class
    ], version = 1
)

/**
 * Room generates the subclass that implements these abstract DAO getters.
 */
abstract class KobelcoDatabase : RoomDatabase() {

    abstract fun machineDao(): KobelcoMachineDao
    abstract fun dealerDao(): DealerDao
    abstract fun machineGroupDao(): KobelcoMachineGroupDao

}
