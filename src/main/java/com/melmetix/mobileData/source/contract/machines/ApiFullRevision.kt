/*
 * Holds a revision together with its attribute values and turns both into a single Revision model.
 */
package com.melmetix.mobileData.source.contract.machines

import com.melmetix.mobileData.model.machines.Revision
import kotlinx.serialization.Serializable

@Serializable
data class ApiFullRevision(
    val revision: ApiRevision,
    val attributes: ApiAttributeValues,
) {
    /**
     * The caller supplies variationId; the other fields come straight from revision, attributes
     * pass through their own toModel, and regions are mapped one by one in iteration order.
     */
    fun toModel(
        variationId: Int,
    ): Revision = Revision (
        id = revision.id,
        variationId = variationId,
        attributeSet = attributes.toModel(),
        number = revision.number,
        status = revision.status,
        isPreliminary = revision.isPreliminary,
        featuresAndBenefits = revision.featuresAndBenefits,
        oemDescription = revision.oemDescription,
        specRef = revision.specRef,
        webRef = revision.webRef,
        specDate = revision.specDate,
        regions = revision.regions.map { it.toModel() },
    )
}
