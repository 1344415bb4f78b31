/*
 * Bundles a stored revision row with its region status rows and attribute set, and turns them into
 * a model Revision; toRevision copies the revision's own fields, converts the attribute set and
 * maps each region status.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import com.melmetix.mobileData.model.machines.Revision

data class RevisionWithRegionsAndAttributeSet(
    val revision: RevisionEntity,
    val regionStatuses: List<RevisionRegionStatusEntity>,
    val attributeSet: AttributeSetWithValues
) {
    fun toRevision(): Revision {
        // Arguments are positional, so their order must match the Revision constructor's
        // parameters; region statuses keep their list order.
        return Revision(
            revision.revisionId,
            revision.variationId,
            attributeSet.toAttributeSet(),
            revision.number,
            revision.status,
            revision.isPreliminary,
            revision.featuresAndBenefits,
            revision.oemDescription,
            revision.specRef,
            revision.webRef,
            revision.specDate,
            regionStatuses.map { it.toRegionStatus() }
        )
    }
}
