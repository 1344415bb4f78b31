/*
 * Supplies the product screen's pages to a ViewPager2: overview, specs and, only when the machine
 * has competitors, a compare page. Assigning machine refreshes the pager, and getTabName and
 * isTabFullScreen follow the same position order as createFragment.
 */
package com.melmetix.kobelco.product

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melmetix.kobelco.R
import com.melmetix.kobelco.data.domain.models.KobelcoMachine

class ProductPagesAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var machine: KobelcoMachine? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * No pages until a machine is set; then 2, or 3 when any competitor exists.
     */
    override fun getItemCount(): Int {
        return machine?.let {
            if (it.competitors.any()) 3 else 2
        } ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> createOverviewFragment()
            1 -> createSpecsFragment()
            2 -> createCompareFragment()
            else -> throw Exception("No Fragment found for index")
        }
    }

    private fun createOverviewFragment() : Fragment {
        return ProductOverviewFragment()
    }

    private fun createSpecsFragment() : Fragment {
        return ProductSpecsFragment()

    }

    /**
     * Only reached at position 2, which exists only while machine is set, so the non-null
     * assertion holds on this path; the machine's model is passed under
     * PRODUCT_ARG_COMPARE_MACHINE.
     */
    private fun createCompareFragment() : Fragment {
        return ProductCompareFragment().also {
            it.arguments = Bundle().also { b ->
                b.putString(PRODUCT_ARG_COMPARE_MACHINE, machine!!.model)
            }
        }
    }

    fun getTabName(position: Int, context: Context) : String {
        return when (position) {
            0 -> context.getString(R.string.product_tab_overview)
            1 -> context.getString(R.string.product_tab_specs)
            2 -> context.getString(R.string.product_tab_compare)
            else -> throw Exception("No Fragment found for index")
        }
    }

    /**
     * Specs and compare pages are full screen; overview and any other position are not.
     */
    fun isTabFullScreen(position: Int) : Boolean {
        return when (position) {
            0 -> false
            1 -> true
            2 -> true
            else -> false
        }
    }
}
