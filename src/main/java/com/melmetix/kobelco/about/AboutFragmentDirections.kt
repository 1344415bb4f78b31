/*
 * Gives the About screen the three global navigation actions by forwarding to NavGraphDirections,
 * so leaving About for product, dealers or settings uses the shared action IDs.
 */
package com.melmetix.kobelco.about

import androidx.navigation.NavDirections
import com.melmetix.kobelco.NavGraphDirections

class AboutFragmentDirections private constructor() {
  companion object {
    fun actionGlobalProductFragment(model: String): NavDirections =
        NavGraphDirections.actionGlobalProductFragment(model)

    fun actionGlobalDealersFragment(): NavDirections =
        NavGraphDirections.actionGlobalDealersFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalSettingsFragment()
  }
}
