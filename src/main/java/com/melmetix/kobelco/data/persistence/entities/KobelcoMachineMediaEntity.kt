/*
 * Room row for one media item of a machine model, with the item stored as flat columns. toModel
 * regroups url, hash, filename and content type into a FullMediaItem tagged with type and order.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.melmetix.kobelco.data.domain.models.FullMediaItem
import com.melmetix.kobelco.data.domain.models.MachineMediaItem

/**
 * primaryKeys takes column names, so "media_type" names the renamed type property. Each model can
 * hold only one row per media type and order position.
 */
@Entity(primaryKeys = ["model", "media_type", "order"])
data class KobelcoMachineMediaEntity(
    val model: String,
    @ColumnInfo(name = "media_type") val type: String,
    val order: Int,
    val url: String,
    val hash: String,
    val filename: String,
    @ColumnInfo(name = "content_type") val contentType: String
) {
    fun toModel() = MachineMediaItem(
        type, order, FullMediaItem(
            url = url,
            hash = hash,
            filename = filename,
            contentType = contentType,
        )
    )
}
