/*
 * Converts between Revision domain objects and the flat rows that RevisionDao handles. Reads fetch
 * rows from the dao and map each one to a Revision. Writes go the other way: each Revision is
 * split into a revision row, region-status rows, an attribute-set row and three kinds of value
 * rows, and all six lists go to the dao in one call. Region rows are keyed by the revision id,
 * while every value row is keyed by the attribute set id, which the revision row also carries.
 * insert and set build identical lists and differ only in which dao method receives them.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.RevisionDao
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetAlphanumericValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetNumericValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetUnitValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.RevisionEntity
import com.melmetix.mobileData.localStorage.entities.machines.RevisionRegionStatusEntity
import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue
import com.melmetix.mobileData.model.machines.RegionStatus
import com.melmetix.mobileData.model.machines.Revision

class RevisionStore(private val dao: RevisionDao) {

    /**
     * Returns null when the dao finds no row for the id; otherwise the row's own conversion builds
     * the Revision.
     */
    suspend fun byId(id: Int): Revision? {
        return dao.byId(id)?.toRevision()
    }

    /**
     * Each row the dao returns is converted in order, so an empty dao result gives an empty list.
     */
    suspend fun byVariationId(variationId: Int): List<Revision> {
        return dao.byVariationId(variationId).map { it.toRevision() }
    }

    /**
     * Forwards the ids unchanged; any cleanup of region, attribute-set or value rows is left to
     * the dao call.
     */
    suspend fun deleteByIds(revisionIds: Collection<Int>) {
        dao.deleteByIds(revisionIds)
    }

    /**
     * Rows for all revisions are gathered first, so the dao gets one call with six lists rather
     * than one call per revision. An empty collection still reaches the dao, with six empty lists.
     */
    suspend fun insert(revisions: Collection<Revision>) {
        val revisionEntities = mutableListOf<RevisionEntity>()
        val revisionRegionEntities = mutableListOf<RevisionRegionStatusEntity>()
        val attributeSets = mutableListOf<AttributeSetEntity>()
        val numericAttributeSetValues = mutableListOf<AttributeSetNumericValueEntity>()
        val alphaNumericAttributeSetValues = mutableListOf<AttributeSetAlphanumericValueEntity>()
        val unitAttributeSetValues = mutableListOf<AttributeSetUnitValueEntity>()

        for (revision in revisions) {
            revisionEntities += revision.toEntity()
            // Region rows take the revision id from here, since a RegionStatus is converted
            // without one.
            revisionRegionEntities += revision.regions.map { it.toEntity(revision.id) }
            attributeSets += revision.attributeSet.toEntity()
            // Value rows are keyed by the attribute set id, not the revision id. For example,
            // revision 7 with set 12 produces numeric rows whose attributeSetId is 12.
            numericAttributeSetValues += revision.attributeSet.numericValues.map { it.toEntity(revision.attributeSet.id) }
            alphaNumericAttributeSetValues += revision.attributeSet.alphanumericValues.map {it.toEntity(revision.attributeSet.id)  }
            // flatMap is used because one measure value can expand into several unit rows, or into
            // none.
            unitAttributeSetValues += revision.attributeSet.measureValues.flatMap {
                it.toEntities(revision.attributeSet.id)
            }
        }

        // The lists are passed by name, so their order here need not match the dao's parameter
        // order.
        dao.insert(
            revisions = revisionEntities,
            regionStatuses = revisionRegionEntities,
            attributeSets = attributeSets,
            numericValues = numericAttributeSetValues,
            alphanumericValues = alphaNumericAttributeSetValues,
            measureValues = unitAttributeSetValues,
        )
    }

    /**
     * Builds exactly the same six lists as insert and differs only in the final dao call, so any
     * change to the row mapping must be made in both methods.
     */
    suspend fun set(revisions: Collection<Revision>) {
        val revisionEntities = mutableListOf<RevisionEntity>()
        val revisionRegionEntities = mutableListOf<RevisionRegionStatusEntity>()
        val attributeSets = mutableListOf<AttributeSetEntity>()
        val numericAttributeSetValues = mutableListOf<AttributeSetNumericValueEntity>()
        val alphaNumericAttributeSetValues = mutableListOf<AttributeSetAlphanumericValueEntity>()
        val unitAttributeSetValues = mutableListOf<AttributeSetUnitValueEntity>()

        for (revision in revisions) {
            revisionEntities += revision.toEntity()
            revisionRegionEntities += revision.regions.map { it.toEntity(revision.id) }
            attributeSets += revision.attributeSet.toEntity()
            numericAttributeSetValues += revision.attributeSet.numericValues.map { it.toEntity(revision.attributeSet.id) }
            alphaNumericAttributeSetValues += revision.attributeSet.alphanumericValues.map {it.toEntity(revision.attributeSet.id)  }
            unitAttributeSetValues += revision.attributeSet.measureValues.flatMap {
                it.toEntities(revision.attributeSet.id)
            }
        }

        dao.set(
            revisions = revisionEntities,
            regionStatuses = revisionRegionEntities,
            attributeSets = attributeSets,
            numericValues = numericAttributeSetValues,
            alphanumericValues = alphaNumericAttributeSetValues,
            measureValues = unitAttributeSetValues,
        )
    }

    /**
     * The attribute set is reduced to its id here; the callers produce the set's own row and its
     * value rows separately.
     */
    private fun Revision.toEntity(): RevisionEntity {
        return RevisionEntity(
            revisionId = this.id,
            variationId = this.variationId,
            attributeSetId = this.attributeSet.id,
            number = this.number,
            status = this.status,
            isPreliminary = this.isPreliminary,
            featuresAndBenefits = this.featuresAndBenefits,
            oemDescription = this.oemDescription,
            specRef = this.specRef,
            webRef = this.webRef,
            specDate = this.specDate,
        )
    }

    /**
     * revisionId comes from the caller because RegionStatus has no link back to its revision.
     */
    private fun RegionStatus.toEntity(revisionId: Int): RevisionRegionStatusEntity {
        return RevisionRegionStatusEntity(
            revisionId = revisionId,
            regionKey = this.regionKey,
            status = this.status,
        )
    }
    /**
     * Stores only the set id and its definition id; the values travel in their own rows.
     */
    private fun AttributeSet.toEntity(): AttributeSetEntity {
        return AttributeSetEntity(
            attributeSetId = this.id,
            definitionId = this.definitionId
        )
    }

    /**
     * The set id comes from the caller. For example, value 3.5 of attribute 40 in set 12 becomes
     * the row (12, 40, 3.5).
     */
    private fun NumericAttributeValue.toEntity(attributeSetId: Int): AttributeSetNumericValueEntity {
        return AttributeSetNumericValueEntity(
            attributeSetId = attributeSetId,
            attributeId = this.attributeId,
            numericValue = this.value,
        )
    }

    /**
     * Same shape as the numeric row, with the text placed in alphanumericValue.
     */
    private fun AlphanumericAttributeValue.toEntity(attributeSetId: Int): AttributeSetAlphanumericValueEntity {
        return AttributeSetAlphanumericValueEntity(
            attributeSetId = attributeSetId,
            attributeId = this.attributeId,
            alphanumericValue = this.value,
        )
    }

    /**
     * Each (unit, value) entry becomes its own row sharing the set and attribute ids. For
     * example, a measure with two units yields two rows, and one with no units yields none.
     */
    private fun MeasureAttributeValue.toEntities(attributeSetId: Int): List<AttributeSetUnitValueEntity> {
        return this.values.map { (unit, value) ->
            AttributeSetUnitValueEntity(
                attributeSetId = attributeSetId,
                attributeId = this.attributeId,
                unit = unit,
                value = value
            )
        }
    }
}
