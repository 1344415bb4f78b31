/*
 * Callback with no arguments, used to report a click on a gallery item.
 */
package com.melmetix.kobelco.product

interface OnGalleryItemClickListener {
    fun galleryItemClicked()
}
