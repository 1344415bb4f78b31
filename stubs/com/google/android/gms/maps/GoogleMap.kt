// Stand-in for Google Maps' GoogleMap and UiSettings: keeps the markers, camera, padding and settings the app sets
// and calls its marker-click and info-window-close listeners; nothing is drawn.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnInfoWindowCloseListener {
        fun onInfoWindowClose(marker: Marker)
    }

    val uiSettings = UiSettings()
    private val markerList = mutableListOf<Marker>()
    val markers: List<Marker> get() = markerList
    /** The last camera update applied, null before the first. */
    var camera: CameraUpdate? = null
        private set
    /** left, top, right, bottom in pixels */
    var padding = listOf(0, 0, 0, 0)
        private set
    private var myLocation = false
    val isMyLocationEnabled get() = myLocation
    private var markerClickListener: OnMarkerClickListener? = null
    private var infoWindowCloseListener: OnInfoWindowCloseListener? = null
    internal var infoWindowMarker: Marker? = null

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnInfoWindowCloseListener(listener: OnInfoWindowCloseListener?) { infoWindowCloseListener = listener }
    fun setMyLocationEnabled(enabled: Boolean) { myLocation = enabled }
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { padding = listOf(left, top, right, bottom) }
    fun moveCamera(update: CameraUpdate) { camera = update }

    fun addMarker(options: MarkerOptions): Marker? = Marker(this, options).also { markerList += it }

    fun clear() {
        markerList.clear()
        infoWindowMarker = null
    }

    /**
     * For tests: a tap on [marker] as the real map handles it. Unless the click listener consumes it, the camera
     * centres on the marker and its info window opens, closing another's open window first.
     */
    fun performMarkerClick(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) == true) return
        camera = CameraUpdate(target = marker.position, zoom = camera?.zoom)
        if (infoWindowMarker !== marker) {
            closeInfoWindow()
            infoWindowMarker = marker
        }
    }

    internal fun closeInfoWindow() {
        val marker = infoWindowMarker ?: return
        infoWindowMarker = null
        infoWindowCloseListener?.onInfoWindowClose(marker)
    }
}

class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = true
    var isMapToolbarEnabled = true
}
