/*
 * Holds one dealer's address, contact and type fields; DealerStore reads location[0] as latitude
 * and location[1] as longitude.
 */
package com.melmetix.kobelco.data.domain.models

data class NewDealer(
    val name: String,
    val streetAddress: String,
    val city: String,
    val state: String,
    val postalCode: String?,
    val country: String,
    val phone: String,
    val website: String,
    val type: String,
    val location: List<Double>
)
