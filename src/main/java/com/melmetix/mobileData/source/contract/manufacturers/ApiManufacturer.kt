/*
 * Serializable wire record of a manufacturer; toModel turns it into the app's Manufacturer model,
 * field for field.
 */
package com.melmetix.mobileData.source.contract.manufacturers

import com.melmetix.mobileData.model.manufacturers.Manufacturer
import kotlinx.serialization.Serializable

@Serializable
data class ApiManufacturer(
    val id : Int,
    val name : String
) {
    fun toModel() : Manufacturer {
        return Manufacturer(id, name)
    }

}
