/*
 * Gives the product screen the same three global actions by forwarding each call to
 * NavGraphDirections, so targets and arguments match other screens exactly.
 */
package com.melmetix.kobelco

import androidx.navigation.NavDirections

class ProductNavDirections private constructor() {
  companion object {
    fun actionGlobalProductFragment(model: String): NavDirections =
        NavGraphDirections.actionGlobalProductFragment(model)

    fun actionGlobalDealersFragment(): NavDirections =
        NavGraphDirections.actionGlobalDealersFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalSettingsFragment()
  }
}
