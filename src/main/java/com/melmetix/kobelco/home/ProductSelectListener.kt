/*
 * Callback that receives the single machine the user picked.
 */
package com.melmetix.kobelco.home

import com.melmetix.kobelco.data.domain.models.KobelcoMachine

interface ProductSelectListener {
    fun onProductSelected(product: KobelcoMachine)
}
