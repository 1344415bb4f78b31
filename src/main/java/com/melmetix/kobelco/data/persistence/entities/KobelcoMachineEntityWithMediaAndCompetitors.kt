/*
 * Room loads a machine row together with every group, media and competitor row whose model column
 * matches its own, and toModel flattens that bundle into one domain KobelcoMachine.
 */
package com.melmetix.kobelco.data.persistence.entities

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.QuickSpecs
import com.melmetix.kobelco.data.domain.models.MelmeTixIds

/**
 * Room fills the embedded machine columns straight from the query row, then fills each list with a
 * separate lookup on the model column. A model with no matching rows in a related table gets an
 * empty list there.
 */
data class KobelcoMachineEntityWithMediaAndCompetitors(
    @Embedded val machine: KobelcoMachineEntity,
    @Relation(
        parentColumn = "model",
        entityColumn = "model",
        entity = KobelcoMachineMachineGroupEntity::class)
    val groups: List<KobelcoMachineMachineGroupEntity>,
    @Relation(parentColumn = "model",
        entityColumn = "model",
        entity = KobelcoMachineMediaEntity::class)
    val media: List<KobelcoMachineMediaEntity>,
    @Relation(parentColumn = "model",
        entityColumn = "model",
        entity = KobelcoMachineCompetitorEntity::class)
    val competitors: List<KobelcoMachineCompetitorEntity>
) {
    /**
     * The MelmeTix and quick-spec column pairs become nested objects. Only the group value of
     * each group row is kept, and lists keep Room's order.
     */
    fun toModel(): KobelcoMachine {
        // Competitor rows drop their model column, since it always equals machine.model, which
        // leaves only the machine and variation ids.
        return KobelcoMachine(
            model = machine.model,
            sort = machine.sort,
            overview = machine.overview,
            groups = groups.map { it.group },
            melmeTixIds = MelmeTixIds(
                machineId = machine.melmeTixMachineId,
                variationId = machine.melmeTixVariationId
            ),
            quickSpecs = QuickSpecs(
                operatingWeight = machine.quickSpecOperatingWeight,
                engine = machine.quickSpecEngine
            ),
            media = media.map { it.toModel() },
            competitors = competitors.map { it.toModel() }
        )
    }
}
