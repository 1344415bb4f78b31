/*
 * Gives the dealers screen the three global navigation actions by passing each call straight to
 * NavGraphDirections, so every screen builds identical directions.
 */
package com.melmetix.kobelco

import androidx.navigation.NavDirections

class DealersNavDirections private constructor() {
  companion object {
    fun actionGlobalProductFragment(model: String): NavDirections =
        NavGraphDirections.actionGlobalProductFragment(model)

    fun actionGlobalDealersFragment(): NavDirections =
        NavGraphDirections.actionGlobalDealersFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalSettingsFragment()
  }
}
