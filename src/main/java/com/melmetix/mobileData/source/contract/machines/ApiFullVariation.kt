/*
 * Serializable record pairing one variation with its set of full revisions.
 */
package com.melmetix.mobileData.source.contract.machines

import kotlinx.serialization.Serializable

@Serializable
data class ApiFullVariation(
	val variation: ApiVariation,
	val revisions: Set<ApiFullRevision>,
)
