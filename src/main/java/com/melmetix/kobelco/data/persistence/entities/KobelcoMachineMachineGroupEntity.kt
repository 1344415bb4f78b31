/*
 * Room join table linking machine models to groups; the composite key stops duplicate pairs.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Entity

@Entity(primaryKeys = ["model", "group"])
data class KobelcoMachineMachineGroupEntity(
    val model: String,
    val group: String,
)
