/*
 * Measures this LinearLayout with its width scaled and forced exact, so that its children are laid
 * out wider than the given width.
 */
package com.melmetix.kobelco.product

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class OverflowingLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var horizontalScale = 1f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 400 px at a scale of 1.5 becomes exactly 600 px, and toInt truncates any
        // fraction. Height is measured unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec)*horizontalScale).toInt(), MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
