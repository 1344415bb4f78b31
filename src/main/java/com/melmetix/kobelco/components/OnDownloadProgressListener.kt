/*
 * Callback that reports a download's progress as an integer value.
 */
package com.melmetix.kobelco.components

fun interface OnDownloadProgressListener {
    fun onProgressChanged(progress: Int)
}
