/*
 * Converts between machine group models and their persisted entities: all() maps each entity the
 * DAO returns into a model, and set() turns each model into an entity before handing the whole
 * list to the DAO.
 */
package com.melmetix.kobelco.data.domain.services

import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.data.persistence.dataAccessObjects.KobelcoMachineGroupDao
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineGroupEntity

class KobelcoMachineGroupStore(
    private val dao: KobelcoMachineGroupDao
) {
    /**
     * Reads every group through dao.all() and converts each entity with its own toModel().
     */
    suspend fun all(): List<KobelcoMachineGroup> =
        dao.all().map(KobelcoMachineGroupEntity::toModel)

    /**
     * Passes the converted list to dao.set() in one call, so how existing rows are treated depends
     * on that DAO method.
     */
    suspend fun set(groups: List<KobelcoMachineGroup>) =
        dao.set(groups.map(::toEntity))

    /**
     * The heroShot fields are flattened into heroShot columns: url, hash, filename and contentType.
     */
    private fun toEntity(group: KobelcoMachineGroup): KobelcoMachineGroupEntity =
        KobelcoMachineGroupEntity(
            key = group.key,
            order = group.order,
            heroShotUrl = group.heroShot.url,
            heroShotHash = group.heroShot.hash,
            heroShotFilename = group.heroShot.filename,
            heroShotContentType = group.heroShot.contentType
        )
}
