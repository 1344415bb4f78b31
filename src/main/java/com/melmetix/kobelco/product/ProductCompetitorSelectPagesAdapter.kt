/*
 * Backs a two-step pager for choosing a competitor. While manufacturer is null it offers only the
 * manufacturer list. Once a manufacturer is set, a second page with the machine list appears.
 */
package com.melmetix.kobelco.product

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProductCompetitorSelectPagesAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager, lifecycle) {
    private var _manufacturer: String? = null
    var manufacturer: String?
        get() = _manufacturer
        set(value) {
            val oldValue = _manufacturer
            _manufacturer = value
            // Pages are rebuilt only on a real change, so assigning the same manufacturer again
            // does not reset the pager.
            if (oldValue != value) notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        if (manufacturer == null) return 1
        else return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 throws, which getItemCount never allows.
        return when (position) {
            0 -> createManufacturersFragment()
            1 -> createManufacturersMachinesFragment()
            else -> throw Exception("No Fragment found for index")
        }
    }

    private fun createManufacturersFragment(): Fragment {
        return ProductChooseManufacturerFragment()
    }

    private fun createManufacturersMachinesFragment(): Fragment {
        return ProductChooseMachineFragment()
    }
}
