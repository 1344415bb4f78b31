/*
 * Holds one revision record, with its status, reference texts, date string and region set, in a
 * form kotlinx.serialization can read and write.
 */
package com.melmetix.mobileData.source.contract.machines

import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails unless the input supplies each one.
 */
@Serializable
data class ApiRevision(
    val id: Int,
    val number: Int,
    val status: String,
    val isPreliminary: Boolean,
    val featuresAndBenefits: String,
    val oemDescription: String,
    val specRef: String,
    val webRef: String,
    val specDate: String,
    val regions: Set<ApiRevisionRegion>
)
