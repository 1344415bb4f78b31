/*
 * Converts between KobelcoMachine domain models and the Room rows that KobelcoMachineDao stores,
 * so callers never handle entities directly. Reads go through the DAO, and each returned row is
 * turned into a model with toModel. Writes go the other way: one machine is split into a machine
 * row plus group, media and competitor rows, and every one of them carries machine.model as its
 * link.
 */
package com.melmetix.kobelco.data.domain.services

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.data.domain.models.MachineMediaItem
import com.melmetix.kobelco.data.domain.models.MediaItem
import com.melmetix.kobelco.data.persistence.dataAccessObjects.KobelcoMachineDao
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineCompetitorEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineEntityWithMediaAndCompetitors
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMachineGroupEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMediaEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMedia

class KobelcoMachineStore(private val dao: KobelcoMachineDao) {

    suspend fun all(): List<KobelcoMachine> {
        return dao.all().map { it.toModel() }
    }

    suspend fun mediaByType(type: String): List<MediaItem> {
        return dao.mediaByType(type).map { it.toModel() }
    }

    /**
     * Every child row gets machine.model. A machine with 2 groups, 3 media items and 1 competitor
     * becomes 1 + 2 + 3 + 1 rows, written in one DAO transaction that first removes any stored
     * machine of that model.
     */
    suspend fun set(machine: KobelcoMachine) {
        dao.set(
            toEntity(machine),
            machine.groups.map { toMachineGroupEntity(it, machine.model) },
            machine.media.map { toEntity(it, machine.model) },
            machine.competitors.map { toEntity(it, machine.model) }
        )
    }

    /**
     * Returns the removed rows, or null when no machine has this model.
     */
    suspend fun delete(model: String) = dao.deleteByModel(model)

    /**
     * Flattens the nested melmeTixIds and quickSpecs values into the entity's own columns.
     */
    private fun toEntity(machine: KobelcoMachine) =
        KobelcoMachineEntity(
            machine.model,
            machine.sort,
            machine.overview,
            machine.melmeTixIds.machineId,
            machine.melmeTixIds.variationId,
            machine.quickSpecs.operatingWeight,
            machine.quickSpecs.engine,
        )

    private fun toMachineGroupEntity(group: String, model: String) =
        KobelcoMachineMachineGroupEntity(model, group)

    private fun toEntity(item: MachineMediaItem, model: String) =
        KobelcoMachineMediaEntity(
            model,
            item.type,
            item.order,
            item.mediaItem.url,
            item.mediaItem.hash,
            item.mediaItem.filename,
            item.mediaItem.contentType
        )

    private fun toEntity(competitor: KobelcoMachineCompetitor, model: String) =
        KobelcoMachineCompetitorEntity(model, competitor.machineId, competitor.variationId)
}
