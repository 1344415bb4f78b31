/*
 * Builds NavDirections for three global navigation actions. Only the product action carries an
 * argument, the model string, which is stored in a Bundle under the key "model".
 */
package com.melmetix.kobelco

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
  /**
   * As a data class it compares by model, so two directions for the same model are equal.
   */
  private data class ActionGlobalProductFragment(
    public val model: String,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_ProductFragment

    /**
     * Each call builds a new Bundle, so a caller that changes it does not affect this object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("model", this.model)
      return result
    }
  }

  companion object {
    fun actionGlobalProductFragment(model: String): NavDirections =
        ActionGlobalProductFragment(model)

    fun actionGlobalDealersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_DealersFragment)

    fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_SettingsFragment)
  }
}
