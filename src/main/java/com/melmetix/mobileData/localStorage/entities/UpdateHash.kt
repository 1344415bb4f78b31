/*
 * Room table that maps each string key to one stored hash.
 */
package com.melmetix.mobileData.localStorage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UpdateHash(@PrimaryKey val key: String, val hash: String)
