/*
 * Reads machine data from several stores, caching only the Kobelco machine list after its first
 * load; groups, machines and revisions are fetched on every call. Model lookups search that cached
 * list, and a variation's attribute set comes from its highest-numbered revision.
 */
package com.melmetix.kobelco.services

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.data.domain.services.KobelcoMachineGroupStore
import com.melmetix.kobelco.data.domain.services.KobelcoMachineStore
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.model.machines.Revision
import com.melmetix.mobileData.stores.MachineStore
import com.melmetix.mobileData.stores.RevisionStore
import com.melmetix.mobileData.stores.VariationStore

class AppMachineService(
    private val machineStore: MachineStore,
    private val kobelcoMachineStore: KobelcoMachineStore,
    private val kobelcoMachineGroupStore: KobelcoMachineGroupStore,
    private val variationStore: VariationStore,
    private val revisionStore: RevisionStore
) : MachineService {

    /**
     * Filled on the first call to getKobelcoMachines and never refreshed afterwards.
     */
    private lateinit var allKobelcoMachines: List<KobelcoMachine>

    override suspend fun getKobelcoMachines(): List<KobelcoMachine> {
        if (!this::allKobelcoMachines.isInitialized) {
            allKobelcoMachines = kobelcoMachineStore.all()
        }
        return allKobelcoMachines
    }

    override suspend fun getKobelcoMachineGroups(): List<KobelcoMachineGroup> = kobelcoMachineGroupStore.all()

    /**
     * Scans the cached list, so the first call also triggers the store load; returns null when no
     * model matches exactly.
     */
    override suspend fun getKobelcoMachine(model: String): KobelcoMachine? {
        return getKobelcoMachines().firstOrNull { it.model == model }
    }

    override suspend fun getMachine(id: Int): Machine? {
        return machineStore.byId(id)
    }

    /**
     * Competitors whose machine id has no stored machine are dropped, so the result may be shorter
     * than the input.
     */
    override suspend fun getCompetitors(availableCompetitors: List<KobelcoMachineCompetitor>): List<Machine> {
        return availableCompetitors.mapNotNull { machineStore.byId(it.machineId) }
    }

    override suspend fun getMachineAttributeSet(variationId: Int): AttributeSet? {
        val revisions = revisionStore.byVariationId(variationId)
        // Keep the first revision with the highest number
        var revision: Revision? = null
        revisions.forEach {
            // Strict less-than keeps the earlier revision on ties: numbers 2, 5, 5 pick the first
            // 5.
            if (revision == null || revision!!.number < it.number) {
                revision = it
            }
        }
        // Null when the variation has no revisions.
        return revision?.attributeSet
    }
}
