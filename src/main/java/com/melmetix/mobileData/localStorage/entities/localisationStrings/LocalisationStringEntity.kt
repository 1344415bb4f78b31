/*
 * Room table of string IDs only, the parents of localised values.
 */
package com.melmetix.mobileData.localStorage.entities.localisationStrings

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalisationStringEntity(@PrimaryKey val stringId: Int)
