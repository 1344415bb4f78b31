/*
 * Storage row holding a variation's tag type and key; toTag keeps both but drops variationId.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import com.melmetix.mobileData.model.machines.Tag

data class VariationTagEntity(
    val variationId: Int,
    val type: String,
    val key: String,
) {
    fun toTag() = Tag(
        this.type,
        this.key
    )
}
