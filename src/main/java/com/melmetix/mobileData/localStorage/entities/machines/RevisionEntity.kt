/*
 * Stored revision row that refers to its variation and attribute set by id, with its spec date
 * kept as a string.
 */
package com.melmetix.mobileData.localStorage.entities.machines

data class RevisionEntity(
    val revisionId: Int,
    val variationId: Int,
    val attributeSetId: Int,
    val number: Int,
    val status: String,
    val isPreliminary: Boolean,
    val featuresAndBenefits: String,
    val oemDescription: String,
    val specRef: String,
    val webRef: String,
    val specDate: String
)
