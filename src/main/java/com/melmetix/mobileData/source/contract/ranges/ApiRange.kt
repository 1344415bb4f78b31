package com.melmetix.mobileData.source.contract.ranges

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.ranges.NewRange
import kotlinx.serialization.Serializable

@Serializable
data class ApiRange(
    val id: Int,
    val type: String,
    val name: Map<String, String>,
    val key: String,
) {
    // Optional fields kept out of the primary constructor, so they take no part in equals, hashCode, toString or copy
    var parentKey: String? = null
        /**
         * Only the generated serializer and this class can assign it; a payload without this key
         * leaves it null.
         */
        private set

    var attributes: ApiAttributeSetDef? = null
        private set

    /**
     * Missing attributes stay null rather than being converted.
     */
    fun toNew(): NewRange =
        NewRange(
            id = id,
            type = type,
            name = NewLocalisationString(name),
            key = key,
            parentKey = parentKey,
            attributes = attributes?.toNew(),
        )
}
