/*
 * Serializable region record; parentKey starts null and only this class can set it.
 */
package com.melmetix.mobileData.source.contract.regions

import kotlinx.serialization.Serializable

@Serializable
data class ApiRegion(
    val id: Int,
    val name: Map<String, String>,
    val key: String
) {
     var parentKey: String? = null
         private set
}
