/*
 * Holds a tag decoded by kotlinx.serialization and maps it to the domain Tag.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.Tag
import kotlinx.serialization.Serializable

@Serializable
data class ApiTag(
    val key: String,
    val type: String,
) {
    /**
     * Arguments are positional, with type before key.
     */
    fun toModel(): Tag = Tag(
        type,
        key,
    )
}
