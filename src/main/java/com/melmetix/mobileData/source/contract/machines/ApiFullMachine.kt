/*
 * Serializable bundle pairing one machine with its set of variations.
 */
package com.melmetix.mobileData.source.contract.machines

import kotlinx.serialization.Serializable

@Serializable
data class ApiFullMachine(
    val machine: ApiMachine,
    val variations: Set<ApiFullVariation>,
)
