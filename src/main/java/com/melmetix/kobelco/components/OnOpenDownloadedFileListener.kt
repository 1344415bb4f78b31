/*
 * Callback that receives a media item with its downloaded file, for opening.
 */
package com.melmetix.kobelco.components

import com.melmetix.kobelco.data.domain.models.FullMediaItem
import java.io.File

fun interface OnOpenDownloadedFileListener {
    fun onOpenDownloadedFileListener(info: FullMediaItem, file: File)

}
