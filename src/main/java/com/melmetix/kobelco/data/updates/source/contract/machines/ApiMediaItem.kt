/*
 * Serializable API record for a bare media file, mapped onto FullMediaItem by passing its four
 * fields positionally, in declared order.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.FullMediaItem
import kotlinx.serialization.Serializable

@Serializable
data class ApiMediaItem(
    val url: String,
    val hash: String,
    val filename: String,
    val contentType: String,
) {
    fun toModel() = FullMediaItem(url, hash, filename, contentType)
}
