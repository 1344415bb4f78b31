/*
 * Immutable group entry with a string key, Int order and hero-shot media file.
 */
package com.melmetix.kobelco.data.domain.models

data class KobelcoMachineGroup(
    val key: String,
    val order: Int,
    val heroShot: FullMediaItem
)
