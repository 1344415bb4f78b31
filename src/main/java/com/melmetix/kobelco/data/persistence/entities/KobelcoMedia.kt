/*
 * Plain hash and url pair without an @Entity annotation, mapped field for field into a MediaItem.
 */
package com.melmetix.kobelco.data.persistence.entities

import com.melmetix.kobelco.data.domain.models.MediaItem

data class KobelcoMedia(
    val hash: String,
    val url: String
) {
    fun toModel() = MediaItem(hash, url)
}
