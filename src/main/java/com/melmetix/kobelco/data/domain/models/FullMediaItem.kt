/*
 * Immutable description of one media file: its url, hash, filename and content type; data-class
 * equality compares all four.
 */
package com.melmetix.kobelco.data.domain.models

data class FullMediaItem (
    val url: String,
    val hash: String,
    val filename: String,
    val contentType: String,
)
