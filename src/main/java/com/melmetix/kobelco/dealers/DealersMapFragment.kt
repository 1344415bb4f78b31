package com.melmetix.kobelco.dealers

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melmetix.kobelco.R
import com.melmetix.kobelco.components.DealerInformationCard
import com.melmetix.kobelco.data.domain.models.Dealer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DealersMapFragment : Fragment(), MotionLayout.TransitionListener {
    /**
     * The view model is shared across the dealers_nav graph. Its factory comes from the parent, so
     * this fragment must be a child of DealersFragment.
     */
    private val viewModel: DealersViewModel by navGraphViewModels(R.id.dealers_nav) {
        (requireParentFragment() as DealersFragment).viewModelFactory
    }

    private var dealers: List<Dealer>? = null
    private var googleMap: GoogleMap? = null
    private lateinit var legend: LinearLayout
    private lateinit var mapView: MapView
    private lateinit var mapWrapper: LinearLayout
    private lateinit var motionLayout: MotionLayout
    private lateinit var dealerInfo: DealerInformationCard
    private lateinit var bottomOffset: View
    private var selectedMarker: Marker? = null
    private var populateMapAfterInit = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dealers_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        legend = view.findViewById(R.id.map_legend)
        mapView = view.findViewById(R.id.map_dealers)
        mapWrapper = view.findViewById(R.id.map_dealers_wrapper)
        motionLayout = view.findViewById(R.id.info_motion_layout)
        dealerInfo = view.findViewById(R.id.dealer_information)
        bottomOffset = view.findViewById(R.id.bottom_offset)

        motionLayout.setTransitionListener(this)
        dealerInfo.setDismissListener(object : DealerInformationCard.OnDismissListener {
            override fun onDismiss() {
                selectMarker(null)
            }
        })

        // Round the top of the map view
        val rounding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics)
        mapWrapper.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The outline extends one rounding radius below the view, so the bottom corners
                // are clipped away and only the top corners appear rounded.
                outline?.setRoundRect(0, 0, view!!.width, (view.height + rounding).toInt(), rounding)
            }
        }
        mapWrapper.clipToOutline = true

        with(mapView) {
            onCreate(savedInstanceState)
            onResume()
            getMapAsync(callback)
        }

        // Observe changes to the dealers list when updated
        viewModel.displayDealers.observe(viewLifecycleOwner) { dealers ->
            // If the map is not ready, don't attempt to populate
            // the map, and instead just set a flag to do this once
            // its initialized
            googleMap?.let {
                createMarkers(dealers)
            } ?: kotlin.run {
                // The map callback reads the latest displayDealers value when it runs, so only the
                // flag needs to be kept here.
                populateMapAfterInit = true
            }
        }
    }

    fun enableMyLocation() {
        // No permission prompt is shown before the map exists. The map-ready callback calls this
        // again.
        if (googleMap == null) {
            return
        }

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            googleMap?.setMyLocationEnabled(true)
        } else {
            // Permission to access the location is missing. Request permission
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Other request codes are passed on to the default handling.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        // grantResults can be empty if the request was interrupted, so the size is checked before
        // indexing.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation()
        }
    }

    fun selectMarker(marker: Marker?) {
        if (marker == null) {
            selectedMarker?.hideInfoWindow()
            motionLayout.transitionToStart()
        } else {
            // Every marker made by createMarkers carries its Dealer as its tag. A marker without
            // one would fail this cast.
            dealerInfo.setDealer(marker.tag as Dealer)
            motionLayout.transitionToEnd()
        }
        // Assigned after the transition is requested. updateMapPadding reads this to pick the
        // padding direction.
        selectedMarker = marker
    }

    private val callback = OnMapReadyCallback { map ->
        googleMap = map
        
        // Configure the UI settings
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }

        try {
            // If Play Services is unavailable, the error is only printed and setup continues.
            MapsInitializer.initialize(activity)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        // Install listeners
        map.setOnMarkerClickListener { marker ->
            // Show the information view for this dealer
            selectMarker(marker)

            // Return false to indicate that we have not consumed the event and that we wish
            // for the default behavior to occur (which is for the camera to move such that the
            // marker is centered and for the marker's info window to open, if it has one).
            false
        }

        map.setOnInfoWindowCloseListener { marker ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Tapping another marker closes the previous info window. After the delay,
                // selectedMarker already holds the new marker, so the card stays open. The card is
                // dismissed only when the closed marker is still the selected one.
                delay(100)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (selectedMarker == marker) {
                        selectMarker(null) // Dismiss the card
                    }
                }
            }
        }

        // Center the camera on the US
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
            MAP_CENTER, ResourcesCompat.getFloat(resources, R.dimen.map_zoom)
        ))

        // Enable location services if the permissions are granted
        enableMyLocation()

        // If dealers arrived before the map was ready, populate the markers now
        if (populateMapAfterInit) {
            createMarkers(viewModel.displayDealers.value ?: listOf())
            populateMapAfterInit = false
        }
    }

    // This method is where we handle updating the map, setting initial zoom and center for the view,
    // and populating the map with markers for each location
    fun createMarkers(dealers: List<Dealer>) {
        // Clear the legend and any existing markers
        legend.removeAllViews()
        googleMap?.let {
            it.clear()
        }

        this.dealers = dealers

        // Add markers for each dealer. and calculate the bounds of all
        // the markers
        val boundsBuilder = LatLngBounds.Builder()
        dealers.forEach { dealer ->
            val latLng = LatLng(dealer.location[0].toDouble(), dealer.location[1].toDouble())
            boundsBuilder.include(latLng)

            googleMap?.let {
                val marker = it.addMarker(
                    MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(
                        DealersFragment.getDealerTypeLookup()[dealer.type] ?: 178.0f)
                    ).position(latLng).title(dealer.name)
                )
                marker?.tag = dealer
            }
        }

        // Include the user's location if it's available
        if (viewModel.currentLocation.value != null && viewModel.onlyLocal.value == true) {
            boundsBuilder.include(LatLng(
                viewModel.currentLocation.value!!.latitude,
                viewModel.currentLocation.value!!.longitude
            ))
        }

        // Zoom the camera to encompass all of the markers
        if (dealers.any()) {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50)
            )
        }

        // There is one legend row per distinct dealer type, sorted alphabetically.
        dealers.map { it.type }.toSet().sorted().forEach {
            val legendEntry = TextView(context).apply {
                text = it
                isAllCaps = true
                val dotColor = ColorUtils.HSLToColor(floatArrayOf(
                    DealersFragment.getDealerTypeLookup()[it] ?: 178.0f, 0.92f, 0.75f
                ))
                val dotSizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics
                ).toInt()
                val dotDrawable = ContextCompat.getDrawable(
                    requireContext(), R.drawable.dot_selected
                )!!
                with(dotDrawable) {
                    setTint(dotColor)
                    setBounds(0, 0, dotSizePx, dotSizePx)
                }

                setCompoundDrawables(dotDrawable, null, null, null)
                // This value is in raw pixels, not dp.
                compoundDrawablePadding = 20
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            legend.addView(legendEntry)
        }
    }

    // Lifecycle methods for the map view
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    // Motion listener callbacks. This is used for adjusting the map padding
    // when the card is opened or closed
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // Starting at 0 keeps full padding while closing and zero while opening, so the map does
        // not jump.
        updateMapPadding(0f)
    }

    override fun onTransitionChange(
        motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float
    ) {
        updateMapPadding(progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Completion passes 1, which gives full padding once the card is open and zero once it is
        // closed.
        updateMapPadding(1f)
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?, triggerId: Int,
        positive: Boolean, progress: Float
    ) { }

    private fun updateMapPadding(progress: Float) {
        // While closing (no selected marker) the padding shrinks as progress goes from 0 to 1, and
        // while opening it grows. For example, a 400px card with a 100px bottom offset at progress
        // 0.25 gives 225px when closing and 75px when opening.
        val factor = if (selectedMarker == null) 1 - progress else progress
        val padding = ((dealerInfo.height - bottomOffset.height) * factor)
        googleMap?.setPadding(0, 0, 0, padding.toInt())
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1

        val MAP_CENTER = LatLng(37.09, -95.71)
    }
}
