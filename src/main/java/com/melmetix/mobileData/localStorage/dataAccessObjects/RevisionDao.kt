/*
 * Stores, reads and removes machine revisions together with their region statuses, their attribute
 * set and that set's numeric, alphanumeric and unit values. Reads return each revision joined with
 * those child rows. Both set methods read what is stored for the given revision ids through byIds,
 * delete all of it and then insert the new rows, inside one transaction. This way child rows left
 * out of the new lists are removed instead of lingering next to the replacements.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetAlphanumericValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetNumericValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.AttributeSetUnitValueEntity
import com.melmetix.mobileData.localStorage.entities.machines.RevisionEntity
import com.melmetix.mobileData.localStorage.entities.machines.RevisionRegionStatusEntity
import com.melmetix.mobileData.localStorage.entities.machines.RevisionWithRegionsAndAttributeSet

@Dao
interface RevisionDao {
  /**
   * Returns null when no revision has this id.
   */
  @Query("SELECT * FROM revisions WHERE revisionId = :id")
  suspend fun byId(id: Int): RevisionWithRegionsAndAttributeSet?
  @Query("SELECT * FROM revisions WHERE revisionId IN (:ids)")
  suspend fun byIds(ids: Collection<Int>): List<RevisionWithRegionsAndAttributeSet>
  /**
   * Returns an empty list when the variation has no revisions.
   */
  @Query("SELECT * FROM revisions WHERE variationId = :variationId")
  suspend fun byVariationId(variationId: Int): List<RevisionWithRegionsAndAttributeSet>

  /**
   * A row whose key clashes with a stored row replaces it. Each list is written as given, so the
   * caller must fill in the foreign keys that tie the child rows to the revision and attribute
   * set.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(
    revision: RevisionEntity,
    regionStatuses: List<RevisionRegionStatusEntity>,
    attributeSet: AttributeSetEntity,
    numericValues: List<AttributeSetNumericValueEntity>,
    alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    measureValues: List<AttributeSetUnitValueEntity>,
  )

  /**
   * The lists are not matched by position: every entity in every list is written as is, so callers
   * may pass children for many revisions in one flat list.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(
    revisions: List<RevisionEntity>,
    regionStatuses: List<RevisionRegionStatusEntity>,
    attributeSets: List<AttributeSetEntity>,
    numericValues: List<AttributeSetNumericValueEntity>,
    alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    measureValues: List<AttributeSetUnitValueEntity>,
  )

  /**
   * Room matches rows by primary key, and entities that are no longer stored are skipped.
   */
  @Delete
  suspend fun delete(
    revisions: List<RevisionEntity>,
    regionStatuses: List<RevisionRegionStatusEntity>,
    attributeSets: List<AttributeSetEntity>,
    numericValues: List<AttributeSetNumericValueEntity>,
    alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    measureValues: List<AttributeSetUnitValueEntity>
  )

  @Transaction
  suspend fun set(
    revisions: List<RevisionEntity>,
    regionStatuses: List<RevisionRegionStatusEntity>,
    attributeSets: List<AttributeSetEntity>,
    numericValues: List<AttributeSetNumericValueEntity>,
    alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    measureValues: List<AttributeSetUnitValueEntity>,
  ) {
    // Only revision ids drive the cleanup, so stored children of these revisions are removed even
    // when the new lists leave them out. Example: revision 7 stored region statuses A and B, and
    // the new list holds only A. Here A and B are both deleted, and then only A is inserted.
    deleteByIds(revisions.map { it.revisionId })
    insert(revisions, regionStatuses, attributeSets, numericValues, alphanumericValues, measureValues)
  }

  @Transaction
  suspend fun set(
    revision: RevisionEntity,
    regionStatuses: List<RevisionRegionStatusEntity>,
    attributeSet: AttributeSetEntity,
    numericValues: List<AttributeSetNumericValueEntity>,
    alphanumericValues: List<AttributeSetAlphanumericValueEntity>,
    measureValues: List<AttributeSetUnitValueEntity>,
  ) {
    deleteByIds(listOf(revision.revisionId))
    insert(revision, regionStatuses, attributeSet, numericValues, alphanumericValues, measureValues)
  }

  @Transaction
  suspend fun deleteByIds(revisionIds: Collection<Int>) {
    // Deletes the rows actually stored, read back through the relation, not rows supplied by the
    // caller. Ids with no stored revision add nothing to the delete, and an empty result makes a
    // delete with empty lists.
    byIds(revisionIds).let {
      delete(
        it.map { r -> r.revision },
        it.flatMap { r -> r.regionStatuses },
        it.map { r -> r.attributeSet.attributeSet },
        it.flatMap { r -> r.attributeSet.numericValues },
        it.flatMap { r -> r.attributeSet.alphanumericValues },
        it.flatMap { r -> r.attributeSet.unitValues }
      )
    }
  }
}
