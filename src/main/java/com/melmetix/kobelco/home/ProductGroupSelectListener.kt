/*
 * Callback that receives the machine group the user picked.
 */
package com.melmetix.kobelco.home

import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup

interface ProductGroupSelectListener {
    fun onProductGroupSelected(group: KobelcoMachineGroup)
}
