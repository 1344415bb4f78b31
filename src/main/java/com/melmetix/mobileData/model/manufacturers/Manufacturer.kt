/*
 * Plain value type pairing a manufacturer's numeric id with its name.
 */
package com.melmetix.mobileData.model.manufacturers

data class Manufacturer(
    val id: Int,
    val name: String,
)
