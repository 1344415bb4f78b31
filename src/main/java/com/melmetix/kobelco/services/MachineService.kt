/*
 * Declares suspend lookups for machine groups, machines, one machine by model string, competitor
 * machines, a machine by numeric id and a variation's attribute set; the single-item lookups
 * return nullable results.
 */
package com.melmetix.kobelco.services

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.Machine

interface MachineService {
    suspend fun getKobelcoMachineGroups(): List<KobelcoMachineGroup>
    suspend fun getKobelcoMachines(): List<KobelcoMachine>
    suspend fun getKobelcoMachine(model: String): KobelcoMachine?
    suspend fun getCompetitors(availableCompetitors: List<KobelcoMachineCompetitor>): List<Machine>
    suspend fun getMachine(id: Int): Machine?
    suspend fun getMachineAttributeSet(variationId: Int): AttributeSet?
}
