/*
 * Root row, holding only an id, from which attributes and groups cascade-delete.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "attribute_set_definitions")
data class AttributeSetDefEntity(
    @PrimaryKey
    @ColumnInfo(name = "attribute_set_def_id")
    val attributeSetDefId: Int
)
