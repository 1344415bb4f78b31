/*
 * Builds the Room database named kobelco-data on the first get call, then returns that cached
 * instance on every later call.
 */
package com.melmetix.kobelco.data.persistence

import android.content.Context

import androidx.room.Room

object KobelcoDatabaseInstance {
    var db: KobelcoDatabase? = null

    fun get(context: Context): KobelcoDatabase {
        if (db == null) {
            db = Room.databaseBuilder(
                context,
                KobelcoDatabase::class.java,
                "kobelco-data"
            ).fallbackToDestructiveMigration().build()
        }
        return db!!
    }

}
