/*
 * Callback carrying a chosen competitor paired with its machine, or null when no choice was made.
 */
package com.melmetix.kobelco.product

import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.mobileData.model.machines.Machine
import kotlin.Pair

interface OnCompetitorSelectedListener {
    fun onCompetitorSelected(machine: Pair<KobelcoMachineCompetitor, Machine>?)
}
