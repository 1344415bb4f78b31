/*
 * Room table that links each attribute set ID to one definition ID.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AttributeSetEntity(@PrimaryKey val attributeSetId: Int, val definitionId: Int)
