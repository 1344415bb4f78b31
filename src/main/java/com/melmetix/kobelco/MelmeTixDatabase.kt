package com.melmetix.kobelco

import android.content.Context
import androidx.room.Room

object MelmeTixDatabase {
    var db: com.melmetix.mobileData.localStorage.MelmeTixDatabase? = null

    /**
     * Builds the database on the first call, then returns the cached instance.
     */
    fun getInstance(context: Context): com.melmetix.mobileData.localStorage.MelmeTixDatabase {
        if (db != null) {
            return db!!
        }

        // fallbackToDestructiveMigration wipes the stored data when the schema version changes
        // without a migration.
        val newDb = Room.databaseBuilder(
            context,
            com.melmetix.mobileData.localStorage.MelmeTixDatabase::class.java, "melmetix-data"
        ).fallbackToDestructiveMigration()
            .build()

        // Later calls reuse this instance and ignore their context.
        this.db = newDb

        return newDb
    }
}
