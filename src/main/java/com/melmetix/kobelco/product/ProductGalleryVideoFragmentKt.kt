@file:JvmName("ProductGalleryVideoFragmentKt")

package com.melmetix.kobelco.product

/**
 * Arguments key for the video URL; without it the fragment loads nothing.
 */
const val PRODUCT_GALLERY_VIDEO_ARG_URL = "product_gallery_video_url"

/**
 * Saved-state key for the playback position in milliseconds.
 */
const val PRODUCT_GALLERY_VIDEO_PROGRESS = "product_gallery_video_progress"
