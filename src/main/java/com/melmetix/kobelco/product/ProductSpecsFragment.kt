/*
 * Shows a product's grouped specification attributes in a vertical list, fed by a view model
 * shared across the product navigation graph. The view model comes from the parent
 * ProductFragment's factory, so this fragment must be hosted as its child. Three observed streams
 * each fill one adapter field: group definitions sorted by order, the attribute set as a one-item
 * list, and measures keyed for lookup.
 */
package com.melmetix.kobelco.product

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.navGraphViewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmetix.kobelco.R
import com.melmetix.kobelco.isMetric
import java.util.Locale

class ProductSpecsFragment : Fragment() {
    private val viewModel: ProductViewModel by navGraphViewModels(R.id.product_nav) { //Create a scoped view model for the model detail section
        (requireParentFragment() as ProductFragment).viewModelFactory //get the view model factory from the parent fragment
    }
    private lateinit var specsView: RecyclerView
    private var specsAdapter: AttributeGroupAdapter? = null

    /**
     * Called only when the view is created, so a preference change reaches the list only after the
     * view is rebuilt.
     */
    private fun getUnitSystem(): String {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString("units", defaultUnitSystem)!!
    }

    // Falls back to metric when the locale is unknown
    private val defaultUnitSystem: String
        get() {
            return currentLocale?.let { if (it.isMetric()) "Metric" else "Imperial" } ?: "Metric"
        }

    private val currentLocale: Locale?
        get() {
            var currentLocale: Locale? = null
            // API 24 introduced a locale list, and its first entry is the primary locale; older
            // versions expose only the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = context?.resources?.configuration?.locales?.get(0)
            } else {
                currentLocale = context?.resources?.configuration?.locale
            }
            return currentLocale
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //Inflate this fragment when needed.
        return inflater.inflate(R.layout.fragment_product_specs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Setup the model attributes recycler view.
        specsView = view.findViewById<RecyclerView>(R.id.product_specs)
        specsAdapter =
            AttributeGroupAdapter(null, null, null, getUnitSystem())
        specsView.adapter = specsAdapter
        specsView.layoutManager = LinearLayoutManager(specsView.context, RecyclerView.VERTICAL, false)

        viewModel.attributeSetDef.observe(viewLifecycleOwner, Observer { def ->
            specsAdapter?.groups = def?.groups?.sortedBy { it.order }?.toMutableList() ?: mutableListOf()
        })
        viewModel.attributeSet.observe(viewLifecycleOwner, {
            specsAdapter?.attributeValues = mutableListOf(it)
        })
        viewModel.measures.observe(viewLifecycleOwner, { measures ->
            specsAdapter?.measureLookup = measures.map { it.key to it }.toMap()
        })
    }
}
