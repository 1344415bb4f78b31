/*
 * Callback that reports each new state of a download button.
 */
package com.melmetix.kobelco.components

fun interface OnDownloadButtonStateChangedListener {
    fun onDownloadButtonStateChanged(state: DownloadButtonState)
}
