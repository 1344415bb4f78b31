/*
 * Room entity for the "attributes" table, where each row belongs to one attribute set definition,
 * optionally sits in a group, and points at two localisation strings for its title and
 * description. Deleting the set definition or either string deletes the attribute row. Deleting
 * its group only clears the group link.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity

@Entity(tableName = "attributes",
    primaryKeys = ["attribute_id"],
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
        childColumns = ["attribute_group_id"],
        onDelete = ForeignKey.SET_NULL
    ),
    ForeignKey(
        entity = LocalisationStringEntity::class,
        parentColumns = ["string_id"],
        childColumns = ["title_string_id"],
        onDelete = ForeignKey.CASCADE
    ),
    ForeignKey(
        entity = LocalisationStringEntity::class,
        parentColumns = ["string_id"],
        childColumns = ["description_string_id"],
        onDelete = ForeignKey.CASCADE
    )
])
/**
 * groupId must stay nullable because the group key uses SET_NULL, and SQLite rejects writing null
 * into a NOT NULL column when the group is deleted. The order, type and measure columns take their
 * Kotlin property names as column names.
 */
data class AttributeEntity(
    @ColumnInfo(name = "attribute_id")
    val attributeId: Int,

    @ColumnInfo(name = "attribute_set_def_id")
    val attributeSetDefId: Int,

    @ColumnInfo(name = "attribute_group_id")
    val groupId: Int?,

    @ColumnInfo(name = "title_string_id")
    val nameStringId: Int,

    @ColumnInfo(name = "description_string_id")
    val descriptionStringId: Int,

    val order: Int,

    val type: String,

    val measure: String?
)
