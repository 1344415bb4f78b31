/*
 * Exposes the dealer screen's navigation actions by forwarding each one to DealersNavDirections;
 * the private constructor leaves the companion functions as the only way to use it.
 */
package com.melmetix.kobelco.dealers

import androidx.navigation.NavDirections
import com.melmetix.kobelco.DealersNavDirections

class DealersFragmentDirections private constructor() {
    companion object {
        fun actionGlobalProductFragment(model: String): NavDirections =
            DealersNavDirections.actionGlobalProductFragment(model)

        fun actionGlobalDealersFragment(): NavDirections =
            DealersNavDirections.actionGlobalDealersFragment()

        fun actionGlobalSettingsFragment(): NavDirections =
            DealersNavDirections.actionGlobalSettingsFragment()
    }
}
