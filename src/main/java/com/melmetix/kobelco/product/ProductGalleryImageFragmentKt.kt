@file:JvmName("ProductGalleryImageFragmentKt")

package com.melmetix.kobelco.product

/**
 * These are Bundle keys shared by the adapter and ProductGalleryImageFragment, so they must match
 * on both sides.
 */
const val PRODUCT_GALLERY_IMAGE_ARG_URL: String = "product_gallery_image_url"

const val PRODUCT_GALLERY_IMAGE_ARG_FILENAME: String = "product_gallery_image_filename"

const val PRODUCT_GALLERY_IMAGE_ARG_ISHEROSHOT: String = "product_gallery_image_isheroshot"
