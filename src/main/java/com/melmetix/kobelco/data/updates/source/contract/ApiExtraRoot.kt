/*
 * Serializable record of four required strings; decoding fails if any field is absent.
 */
package com.melmetix.kobelco.data.updates.source.contract

import kotlinx.serialization.Serializable

@Serializable
data class ApiExtraRoot(
    val version: String,
    val dealers: String,
    val machineGroups: String,
    val machines: String
)
