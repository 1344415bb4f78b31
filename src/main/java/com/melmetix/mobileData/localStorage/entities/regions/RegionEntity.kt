/*
 * Defines the Room table "Regions", with one row per regionId; parentKey may be null.
 */
package com.melmetix.mobileData.localStorage.entities.regions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Regions")
data class RegionEntity(@PrimaryKey val regionId: Int, val nameStringId: Int, val key: String, val parentKey: String?)
