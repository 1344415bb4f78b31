/*
 * Room table of localised text, one row per string ID and locale.
 */
package com.melmetix.mobileData.localStorage.entities.localisationStrings

import androidx.room.Entity

@Entity(primaryKeys = ["stringId", "locale"])
data class LocalisationStringValueEntity(val stringId: Int, val locale: String, val value: String)
