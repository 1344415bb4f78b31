/*
 * Room row for one machine group, keyed by key alone, with its hero-shot media item stored as four
 * flat columns. toModel rebuilds the domain group from them.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melmetix.kobelco.data.domain.models.FullMediaItem
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup

@Entity
data class KobelcoMachineGroupEntity(
    @PrimaryKey val key: String,
    val order: Int,
    val heroShotUrl: String,
    val heroShotHash: String,
    val heroShotFilename: String,
    val heroShotContentType: String
) {
    /**
     * Packs the four hero-shot columns back into one FullMediaItem; order is passed through
     * unchanged.
     */
    fun toModel() = KobelcoMachineGroup(
        key = key,
        order = order,
        heroShot = FullMediaItem(
            url = heroShotUrl,
            hash = heroShotHash,
            filename = heroShotFilename,
            contentType = heroShotContentType
        )
    )
}
