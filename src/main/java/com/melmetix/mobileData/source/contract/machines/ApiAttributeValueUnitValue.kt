/*
 * One unit and its number, collected into a measure attribute's map.
 */
package com.melmetix.mobileData.source.contract.machines

import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributeValueUnitValue(
    val unit: String,
    val value: Double,
)
