/*
 * Shows the dealers of one region as a list grouped by state. The region comes from the fragment
 * arguments. Dealers come from displayDealers in a DealersViewModel shared across the dealers_nav
 * graph, and each new emission is filtered and rebuilds the adapter. Tapping an entry writes that
 * dealer into the view model's selectedDealer.
 */
package com.melmetix.kobelco.dealers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.GroupedSelectorAdapter
import com.melmetix.kobelco.components.SelectorItem
import com.melmetix.kobelco.data.domain.models.Dealer

/**
 * Argument key written by DealersListRegionPagerAdapter and read in onViewCreated.
 */
const val DEALERS_REGION_LIST_ARG_REGION = "dealers_region_list_region"

class DealersRegionListFragment : Fragment() {

    private lateinit var dealersAdapter: GroupedSelectorAdapter<Dealer>
    private lateinit var dealersRecycler: RecyclerView

    private var region: String? = null

    private val viewModel: DealersViewModel by navGraphViewModels(R.id.dealers_nav) {
        // Assumes this fragment sits two levels below a DealersFragment, whose factory builds the
        // view model, so any other nesting fails here.
        val parent = requireParentFragment().requireParentFragment() as DealersFragment
        parent.viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dealers_region_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dealersRecycler = view.findViewById(R.id.dealers_list)

        // Without the argument, region stays null and the filter below passes every dealer.
        arguments?.let {
            if (it.containsKey(DEALERS_REGION_LIST_ARG_REGION)) {
                region = it.getString(DEALERS_REGION_LIST_ARG_REGION)
            }
        }

        viewModel.displayDealers.observe(viewLifecycleOwner) {
            populateList(
                it.filter { dealer -> region == null || dealer.country == region }
            )
        }
    }

    private fun populateList(dealers: List<Dealer>) {
        dealersAdapter = GroupedSelectorAdapter(
            dealers
                .groupBy { it.state }
                .mapValues {
                    // Within a state, dealers whose SelectorItem keys are equal collapse to the
                    // last one.
                    it.value.associateBy { dealer ->
                        SelectorItem(
                            dealer.name,
                            "${dealer.streetAddress}, ${dealer.city}"
                        )
                    }
                }
        )
        dealersAdapter.setSelectorItemSelectedListener { dealer -> viewModel.selectedDealer.value = dealer }
        // A new adapter replaces the old one on every emission.
        dealersRecycler.adapter = dealersAdapter
        dealersRecycler.layoutManager = LinearLayoutManager(
            dealersRecycler.context,
            LinearLayoutManager.VERTICAL, false
        )
    }

}
