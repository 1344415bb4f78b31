/*
 * Serializable holder for one required string, root; decoding without it fails.
 */
package com.melmetix.kobelco.data.updates.source.contract

import kotlinx.serialization.Serializable

@Serializable
data class ApiRootPointer(
    val root: String
)
