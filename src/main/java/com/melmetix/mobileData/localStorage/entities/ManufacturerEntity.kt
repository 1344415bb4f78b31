/*
 * Stores a manufacturer as a Room table row keyed by manufacturerId and converts it back to the
 * model.
 */
package com.melmetix.mobileData.localStorage.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melmetix.mobileData.model.manufacturers.Manufacturer

@Entity
data class ManufacturerEntity(@PrimaryKey val manufacturerId: Int, val name: String) {
	fun toModel() = Manufacturer(manufacturerId, name)
}
