/*
 * Lists dealers by region in a pager with a tab per page, and shows the selected dealer on a card.
 * Regions come from the view model shared across the dealers graph, and each emission replaces the
 * pager's array. The card follows selectedDealer: dismissing it writes null back, and the same
 * observer then hides the card.
 */
package com.melmetix.kobelco.dealers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.DealerInformationCard

/**
 * Page 1 of DealersPagerAdapter: one tab per country, each a DealersRegionListFragment, and the
 * dealer picked in a list on a card.
 */
class DealersListFragment : Fragment() {
    /**
     * Shared across the dealers_nav graph; the factory comes from the parent DealersFragment.
     */
    private val viewModel: DealersViewModel by navGraphViewModels(R.id.dealers_nav) {
        (requireParentFragment() as DealersFragment).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dealers_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pager: ViewPager2 = view.findViewById(R.id.pager_dealers_regions)
        val tabs: TabLayout = view.findViewById(R.id.tabs_dealers_regions)
        val dealerInfo: DealerInformationCard = view.findViewById(R.id.dealer_information)

        // The adapter starts empty and the regions observer below fills it. childFragmentManager
        // and the view's lifecycle tie the page fragments to this fragment's view.
        val regionsAdapter = DealersListRegionPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, arrayOf())
        pager.adapter = regionsAdapter
        // Each tab's text is read from the adapter's current array at its position, so the labels
        // line up with the pages.
        TabLayoutMediator(tabs, pager) { tab, position -> tab.text = regionsAdapter.regions[position] }.attach()
        viewModel.regions.observe(viewLifecycleOwner) { regionsAdapter.regions = it.toTypedArray() }

        dealerInfo.setDismissListener(object : DealerInformationCard.OnDismissListener {
            override fun onDismiss() {
                viewModel.selectedDealer.value = null
            }
        })
        // null hides the card without clearing its content; a dealer is set on the card before the
        // card is made visible.
        viewModel.selectedDealer.observe(viewLifecycleOwner) { dealer ->
            dealer?.let { dealerInfo.setDealer(it) }
            dealerInfo.visibility = if (dealer == null) View.GONE else View.VISIBLE
        }
    }
}
