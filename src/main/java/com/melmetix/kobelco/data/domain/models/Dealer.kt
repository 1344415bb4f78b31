/*
 * Immutable dealer record holding address, contact and type strings plus a list of doubles for
 * location; postalCode is the only nullable field.
 */
package com.melmetix.kobelco.data.domain.models

data class Dealer(
    val id: Int,
    val name: String,
    val streetAddress: String,
    val city: String,
    val state: String,
    val postalCode: String?,
    val country: String,
    val phone: String,
    val website: String,
    val type: String,
    val location: List<Double>,
)
