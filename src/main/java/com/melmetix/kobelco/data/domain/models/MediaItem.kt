/*
 * Lighter media reference holding only a hash and url, without filename or content type.
 */
package com.melmetix.kobelco.data.domain.models

data class MediaItem (
    val hash: String,
    val url: String,
)
