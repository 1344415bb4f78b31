/*
 * Deserializes a dealer record from the updates source and converts it into a NewDealer domain
 * model.
 */
package com.melmetix.kobelco.data.updates.source.contract.dealers

import com.melmetix.kobelco.data.domain.models.NewDealer
import kotlinx.serialization.Serializable

@Serializable
data class ApiDealer(
    val name: String,
    val streetAddress: String,
    val city: String,
    val state: String,
    val country: String,
    val phone: String,
    val website: String,
    val type: String,
    val location: List<Double>
) {
    /**
     * Declared in the body with a default, so kotlinx.serialization treats it as optional: a
     * missing key leaves null, and only deserialization can set it.
     */
    var postalCode: String? = null
        private set

    /**
     * Arguments are positional, with postalCode inserted between state and country, so this order
     * must track NewDealer's parameter order.
     */
    fun toModel(): NewDealer {
        return NewDealer(
            name,
            streetAddress,
            city,
            state,
            postalCode,
            country,
            phone,
            website,
            type,
            location
        )
    }
}
