/*
 * Exposes ProductNavDirections' global actions under ProductFragment's name; the private
 * constructor leaves only the companion functions to call.
 */
package com.melmetix.kobelco.product

import androidx.navigation.NavDirections
import com.melmetix.kobelco.ProductNavDirections

class ProductFragmentDirections private constructor() {
    companion object {
        fun actionGlobalProductFragment(model: String): NavDirections = ProductNavDirections.actionGlobalProductFragment(model)

        fun actionGlobalDealersFragment(): NavDirections = ProductNavDirections.actionGlobalDealersFragment()

        fun actionGlobalSettingsFragment(): NavDirections = ProductNavDirections.actionGlobalSettingsFragment()
    }
}
