/*
 * Builds navigation directions out of the loading screen: one local action to the home screen,
 * plus pass-throughs to the graph's global actions for a product by model, for dealers and for
 * settings. The private constructor leaves only the companion functions to call.
 */
package com.melmetix.kobelco.loading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R

class LoadingFragmentDirections private constructor() {
  companion object {
    fun actionLoadingFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_LoadingFragment_to_HomeFragment)

    fun actionGlobalProductFragment(model: String): NavDirections =
        NavGraphDirections.actionGlobalProductFragment(model)

    fun actionGlobalDealersFragment(): NavDirections =
        NavGraphDirections.actionGlobalDealersFragment()

    fun actionGlobalSettingsFragment(): NavDirections =
        NavGraphDirections.actionGlobalSettingsFragment()
  }
}
