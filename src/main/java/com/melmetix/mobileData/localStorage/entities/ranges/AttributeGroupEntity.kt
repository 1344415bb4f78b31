/*
 * Room entity for attribute groups, which form a tree inside one attribute set definition because
 * parent_group_id refers back to this same table. Deleting the set definition or the title string
 * deletes the group. Deleting a parent group nulls parent_group_id, so its child groups become
 * top-level groups.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity

@Entity(tableName = "attribute_groups",
    primaryKeys = ["attribute_group_id"],
    foreignKeys = [
        ForeignKey(
            entity = AttributeSetDefEntity::class,
            parentColumns = ["attribute_set_def_id"],
            childColumns = ["attribute_set_def_id"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = AttributeGroupEntity::class,
            parentColumns = ["attribute_group_id"],
            childColumns = ["parent_group_id"],
            onDelete = ForeignKey.SET_NULL
        ),
        ForeignKey(
            entity = LocalisationStringEntity::class,
            parentColumns = ["string_id"],
            childColumns = ["title_string_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * A null parentGroupId marks a top-level group, either set that way or left after its parent was
 * deleted.
 */
data class AttributeGroupEntity(
    @ColumnInfo(name = "attribute_group_id")
    val attributeGroupId: Int,

    @ColumnInfo(name = "attribute_set_def_id")
    val attributeSetDefId: Int,

    @ColumnInfo(name = "parent_group_id")
    val parentGroupId: Int?,

    val order: Int,

    @ColumnInfo(name = "title_string_id")
    val nameStringId: Int
)
