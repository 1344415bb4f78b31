/*
 * Converts a serialized unit, with its base conversion factor and optional system, into the
 * model's NewUnit.
 */
package com.melmetix.mobileData.source.contract.measures

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.measures.NewUnit
import kotlinx.serialization.Serializable

@Serializable
data class ApiUnit(
    val key: String,
    val name: Map<String, String>,
    val baseConversion: Double,
) {
    /**
     * Stays null unless decoding sets it, and is handed to NewUnit unchanged, null included.
     */
    var system: String? = null
        private set

    fun toNewUnit() = NewUnit(
        key,
        NewLocalisationString(name),
        this.baseConversion,
        this.system,
    )
}
