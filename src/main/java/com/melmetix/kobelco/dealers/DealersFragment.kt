/*
 * Hosts the dealers screen: a ViewPager2 with swiping disabled, switched between pages 0 and 1 by
 * one floating button, and a second button that flips an only-local flag. Both buttons write to a
 * DealersViewModel shared across the dealers_nav graph. LiveData observers carry those values back
 * into the pager position and the button icons. On creation it asks for coarse location, either
 * reading the last known location into the view model or requesting the permission and retrying
 * once it is granted. The location button stays invisible until a location is present.
 */
package com.melmetix.kobelco.dealers

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.melmetix.kobelco.R
import com.melmetix.kobelco.main.KobelcoViewModelFactory
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory

class DealersFragment : Fragment() {
    companion object {
        /**
         * Maps dealer type keys to float values; a key not listed here has no entry, so a lookup
         * for it returns null.
         */
        private val dealerTypeLookup = mapOf<String, Float>(
            Pair("mini", 0.0f),
            Pair("full-line",200.0f),
            Pair("parts",40.0f)
        )

        fun getDealerTypeLookup(): Map<String, Float> {
            return dealerTypeLookup
        }

        /**
         * The request code matched in onRequestPermissionsResult; any other code is passed to the
         * superclass.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = Firebase.analytics
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runs on every fragment creation, so while the permission is not granted it is requested
        // again each time.
        enableMyLocation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dealers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val services = KobelcoServiceFactory(requireContext())
        // Must be assigned before viewModel is first read, because the navGraphViewModels delegate
        // calls its factory lambda lazily on first access.
        viewModelFactory = KobelcoViewModelFactory(services)

        pageToggle = view.findViewById(R.id.fab_dealers_page_toggle)
        locationToggle = view.findViewById(R.id.fab_dealers_location_toggle)
        pager = view.findViewById(R.id.pager_dealers)

        // Disabling user input means that the user has to use the Floating Action Buttons
        pager.isUserInputEnabled = false
        pageToggle.setOnClickListener { toggleView() }
        locationToggle.setOnClickListener { toggleLocalOnly() }

        activity?.title = "Dealers"

        // Page 1 shows the map icon and any other value shows the list icon, so the button icon
        // follows the page chosen through the view model.
        viewModel.selectedView.observe(viewLifecycleOwner, { page ->
            pager.currentItem = page
            if (page == 1) {
                pageToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_map_24
                    )
                )
            } else {
                pageToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_baseline_format_list_bulleted_24
                    )
                )
            }
        })
        // A null location, including before any fix has arrived, hides the button with INVISIBLE,
        // which keeps its layout space.
        viewModel.currentLocation.observe(viewLifecycleOwner, { location ->
            locationToggle.visibility = if (location != null) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        })
        viewModel.onlyLocal.observe(viewLifecycleOwner, { onlyLocal ->
            locationToggle.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (onlyLocal) R.drawable.ic_baseline_location_searching_24 else R.drawable.ic_baseline_location_disabled_24
                    )
                )
        })
    }

    private lateinit var pageToggle: FloatingActionButton
    private lateinit var locationToggle: FloatingActionButton
    private lateinit var pager: ViewPager2

    override fun onResume() {
        super.onResume()

        // Set the screen name for analytics
        val screenClass = this::class.java.simpleName
        // Logged on every resume, so coming back from another screen counts as a new view.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "dealers")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        }
    }

    private val viewModel: DealersViewModel by navGraphViewModels(R.id.dealers_nav) { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun toggleView() {
        // Only page 0 maps to 1; any other current item, for example 1, maps back to 0.
        val viewState = if (pager.currentItem == 0) 1 else 0
        viewModel.selectedView.value = viewState
    }

    private fun toggleLocalOnly() {
        // An unset value counts as false, so the first tap sets onlyLocal to true.
        val isOnlyLocal = viewModel.onlyLocal.value != null && viewModel.onlyLocal.value!!
        viewModel.onlyLocal.value = !isOnlyLocal
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The adapter is created here, bound to the view lifecycle, and only when none is attached
        // yet.
        if (pager.adapter == null) {
            pager.adapter = DealersPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        }
    }

    private fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // lastLocation can complete with null, which the currentLocation observer turns into a
            // hidden button.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                viewModel.currentLocation.value = location
            }
        } else {
            requestPermissions(arrayOf(ACCESS_COARSE_LOCATION), LOCATION_PERMISSION_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only a grant in the first result re-runs enableMyLocation, which then takes the
            // granted branch; a denial does nothing.
            LOCATION_PERMISSION_REQUEST_CODE -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation()
            }
            else ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
