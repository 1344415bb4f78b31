/*
 * Holds one dealer per row in a Room table and turns a row into the domain Dealer, copying each
 * column across and folding the two coordinate columns into one location list.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melmetix.kobelco.data.domain.models.Dealer

@Entity
data class DealerEntity(
    @PrimaryKey(autoGenerate = true) val dealerId: Int,
    val name: String,
    val streetAddress: String,
    val city: String,
    val state: String,
    val postalCode: String?,
    val country: String,
    val phone: String,
    val website: String,
    val type: String,
    val latitude:Double,
    val longitude:Double,
) {
    /**
     * The location list keeps latitude at index 0 and longitude at index 1, so a row at 35.0,
     * 139.0 gives [35.0, 139.0].
     */
    fun toModel(): Dealer {
        return Dealer(
            id = dealerId,
            name = name,
            streetAddress = streetAddress,
            city = city,
            state = state,
            postalCode = postalCode,
            country = country,
            phone = phone,
            website = website,
            type = type,
            location = listOf(latitude, longitude)
        )
    }
}
