/*
 * Supplies ViewPager2 with one DealersRegionListFragment per region and passes the region in the
 * fragment's arguments. Ids derived from region names let the base adapter keep the fragments of
 * regions that survive when the array is replaced.
 */
package com.melmetix.kobelco.dealers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.UUID

class DealersListRegionPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    regions: Array<String>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Each assignment, including the one in init, calls notifyDataSetChanged to rebuild the pages.
     */
    var regions: Array<String> = arrayOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        this.regions = regions
    }

    override fun getItemId(position: Int): Long {
        return regionAsId(regions[position])
    }

    /**
     * Must agree with getItemId, because the base adapter uses it to decide which saved fragments
     * to keep.
     */
    override fun containsItem(itemId: Long): Boolean {
        return regions.any { regionAsId(it) == itemId }
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun createFragment(position: Int): Fragment {
        return createDealersListFragment(regions[position])
    }

    private fun createDealersListFragment(region: String): Fragment {
        return DealersRegionListFragment().apply {
            arguments = Bundle().apply {
                putString(DEALERS_REGION_LIST_ARG_REGION, region)
            }
        }
    }

    //convert region names to an ID
    //region names are presumed to be unique
    private fun regionAsId(region: String): Long {
        // Takes the high 64 bits of a name-based UUID, so equal names always give equal ids.
        return UUID.nameUUIDFromBytes(region.toByteArray()).mostSignificantBits
    }

}
