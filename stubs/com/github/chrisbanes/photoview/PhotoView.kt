// Stand-in for PhotoView (com.github.chrisbanes.photoview), the zoomable image view: a plain ImageView here,
// as the app calls only ImageView members on it.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
