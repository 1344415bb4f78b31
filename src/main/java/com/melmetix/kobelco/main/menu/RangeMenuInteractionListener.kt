/*
 * Callbacks from the ranges list: a range was expanded, with its products, or a product was tapped
 * within its range.
 */
package com.melmetix.kobelco.main.menu

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup

interface RangeMenuInteractionListener {
    fun onRangeProductSelected(range: KobelcoMachineGroup, product: KobelcoMachine)
    fun onRangeSelected(range: KobelcoMachineGroup, children: List<KobelcoMachine>)
}
