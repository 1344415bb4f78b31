/*
 * Attaches a type string and Int order to a full media item.
 */
package com.melmetix.kobelco.data.domain.models

data class MachineMediaItem(
    val type: String,
    val order: Int,
    val mediaItem: FullMediaItem
)
