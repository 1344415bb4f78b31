/*
 * Wraps the navigation actions reachable from the home screen as NavDirections: one local action
 * to the product screen carrying a model string, and pass-throughs that return the app-wide global
 * actions unchanged.
 */
package com.melmetix.kobelco.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melmetix.kobelco.NavGraphDirections
import com.melmetix.kobelco.R

class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same model are equal; the model goes into the
     * arguments Bundle under the key "model".
     */
    private data class ActionHomeFragmentToProductFragment(val model: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_HomeFragment_to_ProductFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("model", this.model)
            return result
        }
    }

    companion object {
        fun actionHomeFragmentToProductFragment(model: String): NavDirections =
            ActionHomeFragmentToProductFragment(model)

        fun actionGlobalProductFragment(model: String): NavDirections =
            NavGraphDirections.actionGlobalProductFragment(model)

        fun actionGlobalDealersFragment(): NavDirections = NavGraphDirections.actionGlobalDealersFragment()

        fun actionGlobalSettingsFragment(): NavDirections = NavGraphDirections.actionGlobalSettingsFragment()
    }
}
