/*
 * Passes the listener a deleteFile action it may run after confirming.
 */
package com.melmetix.kobelco.components

fun interface OnDownloadDeleteRequestedListener {
    fun onDownloadDeleteRequested(deleteFile: () -> Unit)
}
