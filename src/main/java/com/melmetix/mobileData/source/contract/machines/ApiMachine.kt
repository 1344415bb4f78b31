/*
 * Serializable machine record that toModel turns into the Machine model.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.Machine
import kotlinx.serialization.Serializable

@Serializable
data class ApiMachine(
	val id: Int,
	val sort: Double,
	val manufacturer: String,
	val range: String,
	val model: String,
) {
	/**
	 * Passes each field through unchanged, except that range becomes rangeKey.
	 */
	fun toModel() = Machine(
		id = id,
		sort = sort,
		manufacturer = manufacturer,
		rangeKey = range,
		model = model,
	)
}
