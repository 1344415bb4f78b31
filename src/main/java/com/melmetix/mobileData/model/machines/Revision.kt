/*
 * Immutable record of one revision referenced by variationId, holding attribute set, status flags,
 * text fields and per-region statuses.
 */
package com.melmetix.mobileData.model.machines

data class Revision(
    val id: Int,
    val variationId: Int,
    val attributeSet: AttributeSet,
    val number: Int,
    val status: String,
    val isPreliminary: Boolean,
    val featuresAndBenefits: String,
    val oemDescription: String,
    val specRef: String,
    val webRef: String,
    val specDate: String,
    val regions: List<RegionStatus>,
)
