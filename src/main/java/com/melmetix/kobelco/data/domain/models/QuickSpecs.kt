/*
 * Holds operating weight and engine details, both kept as plain strings.
 */
package com.melmetix.kobelco.data.domain.models

data class QuickSpecs(
    val operatingWeight: String,
    val engine: String
)
