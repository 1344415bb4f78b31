/*
 * Declares the Room database as an abstract type that exposes ten data access objects through
 * abstract accessors with no parameters. Callers build the database instance first, then call
 * these accessors to reach each store.
 */
package com.melmetix.mobileData.localStorage

import androidx.room.RoomDatabase
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringValueDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.MachineDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.ManufacturerDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.MeasureDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.RangeDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.RegionDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.RevisionDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.UpdateHashDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.VariationDao

/**
 * The "melmetix-data" database. It carries no @Database: its implementation and schema are the
 * committed MelmeTixDatabase_Impl, which Room.databaseBuilder finds by name.
 */
abstract class MelmeTixDatabase : RoomDatabase() {
    /**
     * These bodies come from the committed MelmeTixDatabase_Impl, so adding, removing or renaming
     * an accessor here needs the same change there, or that class will not compile.
     */
    abstract fun updateHashDao(): UpdateHashDao
    abstract fun manufacturerDao(): ManufacturerDao
    abstract fun regionDao(): RegionDao
    abstract fun localisationStringDao(): LocalisationStringDao
    abstract fun localisationStringValueDao(): LocalisationStringValueDao
    abstract fun measureDao(): MeasureDao
    abstract fun rangeDao(): RangeDao
    abstract fun machineDao(): MachineDao
    abstract fun variationDao(): VariationDao
    /**
     * Each accessor returns the DAO that the implementation binds to this database instance.
     */
    abstract fun revisionDao(): RevisionDao
}
