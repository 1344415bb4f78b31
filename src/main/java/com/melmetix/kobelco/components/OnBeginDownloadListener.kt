/*
 * Callback fired when a download of the given media item starts.
 */
package com.melmetix.kobelco.components

import com.melmetix.kobelco.data.domain.models.FullMediaItem

fun interface OnBeginDownloadListener {
    fun onBeginDownload(info: FullMediaItem)
}
