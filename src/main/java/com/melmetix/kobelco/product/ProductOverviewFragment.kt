/*
 * Shows the selected machine's overview text, read from a ProductViewModel shared across the
 * product_nav graph and built with the parent ProductFragment's factory.
 */
package com.melmetix.kobelco.product

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import com.melmetix.kobelco.R

class ProductOverviewFragment : Fragment() {

    private val TAG = "ProductOverviewFragment"
    /**
     * Requires the parent fragment to be a ProductFragment; any other parent fails with a cast
     * error on first access.
     */
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) {
        (requireParentFragment() as ProductFragment).viewModelFactory
    }

    private lateinit var textView: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "VIEW CREATED")
        textView = view.findViewById(R.id.product_overview)
        // Bound to the view lifecycle so the observer goes away with the view and a recreated view
        // observes again.
        viewModel.machine.observe(viewLifecycleOwner, { machine ->
            textView.text = machine.overview
        })
    }
}
