/*
 * Builds one Room database named melmetix-data on the first call and caches it in db for later
 * calls, whatever context they pass.
 */
package com.melmetix.kobelco

import android.content.Context
import androidx.room.Room
import com.melmetix.mobileData.localStorage.MelmeTixDatabase

object MelmeTixDatabaseInstance {
    var db: MelmeTixDatabase? = null

    fun getInstance(context: Context): MelmeTixDatabase {
        if (db != null) {
            return db!!
        }

        // With no matching migration, a schema version change drops and recreates the tables, so
        // stored rows are lost.
        val newDb = Room.databaseBuilder(
            context,
            MelmeTixDatabase::class.java, "melmetix-data"
        ).fallbackToDestructiveMigration()
            .build()

        this.db = newDb

        return newDb
    }
}
