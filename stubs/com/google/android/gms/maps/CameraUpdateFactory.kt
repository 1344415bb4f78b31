// Stand-in for Google Maps' CameraUpdateFactory and CameraUpdate: an update records its target and zoom, or its
// bounds and padding, for the GoogleMap stand-in to keep.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class CameraUpdate internal constructor(
    val target: LatLng? = null,
    val zoom: Float? = null,
    val bounds: LatLngBounds? = null,
    val padding: Int = 0,
)

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(target = latLng, zoom = zoom)
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds = bounds, padding = padding)
}
