package com.melmetix.kobelco.data.persistence.entities

/**
 * Pairs a machine model with a group, matched by plain string values only.
 */
data class KobelcoMachineMachineGroupEntity(
    val model: String,
    val group: String,
)
