/*
 * Feeds a two-page ViewPager2, with DealersMapFragment on page 0 and DealersListFragment on page
 * 1, each created fresh when the pager asks for it.
 */
package com.melmetix.kobelco.dealers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class DealersPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Because getItemCount is fixed at 2, positions stay at 0 and 1, and any other index
        // throws.
        return when (position) {
            0 -> createDealersMapFragment()
            1 -> createDealersListFragment()
            else -> throw Exception("No Fragment found for index")
        }
    }

    private fun createDealersMapFragment(): Fragment {
        return DealersMapFragment()
    }

    private fun createDealersListFragment(): Fragment {
        return DealersListFragment()
    }

}
