/*
 * Maps a serialized measure into the model's NewMeasure. The name map is wrapped in a localisation
 * string, and each unit and conversion goes through its own mapper into a set.
 */
package com.melmetix.mobileData.source.contract.measures

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.measures.NewMeasure
import kotlinx.serialization.Serializable

@Serializable
data class ApiMeasure(
    val id: Int,
    val key: String,
    val name: Map<String, String>,
    val units: Set<ApiUnit>,
) {
    /**
     * Not a constructor parameter and only settable inside the class, so it stays null unless
     * decoding fills it; toNewMeasure then passes an empty set.
     */
    var conversions: Set<ApiConversion>? = null
        private set

    fun toNewMeasure() = NewMeasure(
        id,
        key,
        NewLocalisationString(name),
        units.map(ApiUnit::toNewUnit).toSet(),
        this.conversions?.map(ApiConversion::toConversion)?.toSet().orEmpty(),
    )
}
