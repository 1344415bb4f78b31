/*
 * Immutable pair of type and key strings; equality compares both values.
 */
package com.melmetix.mobileData.model.machines

data class Tag(
    val type: String,
    val key: String,
)
