// Stand-in for Google Maps' Marker, MarkerOptions and BitmapDescriptor(Factory): a marker keeps its position,
// title, icon hue and tag, and its info window state on the GoogleMap stand-in.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    val position = requireNotNull(options.position) { "a position is required" }
    val title = options.title
    val icon = options.icon
    var tag: Any? = null
    val isInfoWindowShown get() = map.infoWindowMarker === this

    fun hideInfoWindow() {
        if (isInfoWindowShown) map.closeInfoWindow()
    }
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var title: String? = null
    internal var icon: BitmapDescriptor? = null

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class BitmapDescriptor internal constructor(val hue: Float)

object BitmapDescriptorFactory {
    fun defaultMarker(hue: Float) = BitmapDescriptor(hue)
}
