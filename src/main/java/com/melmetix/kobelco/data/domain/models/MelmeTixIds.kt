/*
 * Pairs a machine id with a variation id as one immutable value.
 */
package com.melmetix.kobelco.data.domain.models

data class MelmeTixIds(
    val machineId: Int,
    val variationId: Int
)
