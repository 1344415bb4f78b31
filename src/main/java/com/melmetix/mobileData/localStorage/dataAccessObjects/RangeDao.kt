/*
 * Stores ranges and their optional attribute set definitions in Room, where groups, attributes,
 * units and tags each hold an attribute_set_def_id that names one definition. The composite
 * insert, delete and set methods run their statements in one transaction, so a failing statement
 * rolls back the whole change. Writes go definition first, then its groups, attributes, units and
 * tags, and the range last. Deletes run in the reverse order.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeGroupEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeSetDefEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeTagEntity
import com.melmetix.mobileData.localStorage.entities.ranges.AttributeUnitEntity
import com.melmetix.mobileData.localStorage.entities.ranges.RangeEntity
import com.melmetix.mobileData.localStorage.entities.ranges.RangeWithNameAndAttributes
import com.melmetix.mobileData.model.ranges.Range

@Dao
interface RangeDao {
    /**
     * This uses Room's default conflict strategy, so inserting a rangeId that already exists
     * aborts instead of replacing the row; set deletes the old row before calling insert.
     */
    @Insert
    suspend fun insertRange(range: RangeEntity)

    @Insert
    suspend fun insertAttributeSetDef(attributeSetDef: AttributeSetDefEntity)

    @Insert
    suspend fun insertGroup(vararg group: AttributeGroupEntity)

    @Insert
    suspend fun insertAttribute(vararg attribute: AttributeEntity)

    @Insert
    suspend fun insertAttributeUnit(vararg attributeUnit: AttributeUnitEntity)

    @Insert
    suspend fun insertAttributeTag(vararg attributeTag: AttributeTagEntity)

    @Query("DELETE FROM ranges WHERE rangeId = :rangeId")
    suspend fun deleteByRangeId(rangeId: Int)

    @Query("DELETE FROM attributeTags WHERE attribute_set_def_id = :attributeSetId")
    suspend fun deleteAttributeTagsBySetDefId(attributeSetId: Int)

    @Query("DELETE FROM attributeUnits WHERE attribute_set_def_id = :attributeSetId")
    suspend fun deleteAttributeUnitsBySetDefId(attributeSetId: Int)

    @Query("DELETE FROM attributes WHERE attribute_set_def_id = :attributeSetId")
    suspend fun deleteAttributesBySetDefId(attributeSetId: Int)

    @Query("DELETE FROM attributeGroups WHERE attribute_set_def_id = :attributeSetId")
    suspend fun deleteGroupsBySetDefId(attributeSetId: Int)

    @Query("DELETE FROM attributeSetDefs WHERE attributeSetDefId = :attributeSetId")
    suspend fun deleteAttributeSetDefById(attributeSetId: Int)

    /**
     * Returns null when no range has this id. The transaction makes the range row and any rows its
     * result type loads come from one consistent read.
     */
    @Transaction
    @Query("SELECT * FROM ranges WHERE rangeId = :id")
    suspend fun byId(id: Int): RangeWithNameAndAttributes?

    @Transaction
    @Query("SELECT * FROM ranges")
    suspend fun all(): List<RangeWithNameAndAttributes>

    @Transaction
    suspend fun insert(
        range: RangeEntity,
        attributeSetDef: AttributeSetDefEntity?,
        groups: List<AttributeGroupEntity>?,
        attributes: List<AttributeEntity>?,
        attributeUnits: List<AttributeUnitEntity>?,
        attributeTags: List<AttributeTagEntity>?
    ) {
        // The definition and its rows are written only when the definition, groups, attributes and
        // units are all non-null. If any one is null, none of them is written and only the range
        // is inserted. Tags alone may be null.
        if (attributeSetDef != null && groups != null && attributes != null && attributeUnits != null) {
            insertAttributeSetDef(attributeSetDef)

            insertGroup(*groups.toTypedArray())

            insertAttribute(*attributes.toTypedArray())

            insertAttributeUnit(*attributeUnits.toTypedArray())

            attributeTags?.also {
                insertAttributeTag(*attributeTags.toTypedArray())
            }
        }
        insertRange(range)
    }

    @Transaction
    suspend fun delete(range: Range) {
        // Range is the model type, so its id and attributes.id are used here. A range with null
        // attributes removes only the range row.
        deleteByRangeId(range.id)
        range.attributes?.also { deleteAttributeSetDef(it.id) }
    }

    @Transaction
    suspend fun deleteAttributeSetDef(attributeSetDefId: Int) {
        // Rows holding attribute_set_def_id go before the definition row itself. An id that
        // matches no rows deletes nothing.
        deleteAttributeTagsBySetDefId(attributeSetDefId)
        deleteAttributeUnitsBySetDefId(attributeSetDefId)
        deleteAttributesBySetDefId(attributeSetDefId)
        deleteGroupsBySetDefId(attributeSetDefId)
        deleteAttributeSetDefById(attributeSetDefId)
    }

    @Transaction
    suspend fun set(
        range: RangeEntity,
        attributeSetDef: AttributeSetDefEntity? = null,
        groups: List<AttributeGroupEntity>? = null,
        attributes: List<AttributeEntity>? = null,
        attributeUnits: List<AttributeUnitEntity>? = null,
        attributeTags: List<AttributeTagEntity>? = null
    ) {
        // The old definition with the incoming id is cleared first, so reinserting the same ids
        // does not meet existing rows. If a definition is passed with null groups, attributes or
        // units, the old set is removed and insert writes nothing in its place.
        attributeSetDef?.also {
            deleteAttributeSetDef(it.attributeSetDefId)
        }

        deleteByRangeId(range.rangeId)
        insert(
            range = range, attributeSetDef = attributeSetDef, groups = groups, attributes = attributes,
            attributeUnits = attributeUnits, attributeTags = attributeTags
        )
    }
}
