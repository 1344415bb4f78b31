/*
 * Serializable wire record of a conversion between two measure systems; toConversion turns it into
 * the app's Conversion model.
 */
package com.melmetix.mobileData.source.contract.measures

import com.melmetix.mobileData.model.measures.Conversion
import kotlinx.serialization.Serializable

@Serializable
data class ApiConversion(
    val fromSystem: String,
    val toSystem: String,
    val factor: Double,
    val base: Double
) {

    fun toConversion() : Conversion {
        // Arguments are positional, so their order must match Conversion's constructor.
        return Conversion(fromSystem, toSystem, factor, base)
    }
}
