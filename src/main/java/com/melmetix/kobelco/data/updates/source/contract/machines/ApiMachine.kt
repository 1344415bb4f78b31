/*
 * Holds a machine record decoded from the update API and converts it into the domain machine
 * model, with each nested part converted by its own toModel.
 */
package com.melmetix.kobelco.data.updates.source.contract.machines

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import kotlinx.serialization.Serializable

@Serializable
data class ApiMachine(
    val model: String,
    val sort: Double,
    val overview: String,
    val groups: Set<String>,
    val melmeTixIds: ApiMelmeTixIds,
    val quickSpecs: ApiQuickSpecs,
    val media: Set<ApiMachineMediaItem>,
    val competitors: Set<ApiMachineCompetitor>,
) {
    /**
     * Sets become lists here, so the model's lists follow the sets' iteration order and never hold
     * duplicate entries.
     */
    fun toModel() = KobelcoMachine(
        model = model,
        sort = sort,
        overview = overview,
        groups = groups.toList(),
        melmeTixIds = melmeTixIds.toModel(),
        quickSpecs = quickSpecs.toModel(),
        media = media.map { it.toModel() },
        competitors = competitors.map { it.toModel() },
    )
}
