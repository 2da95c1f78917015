/*
 * Relative layout with the same 400dp width cap: a wider offered width is replaced by an exact
 * spec at the cap, and narrower widths pass through unchanged.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.RelativeLayout

class MaxWidthRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var displayMetrics = DisplayMetrics()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        display?.let { display ->
            display.getRealMetrics(displayMetrics)
            val maxWidth: Int =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_WIDTH_DP, displayMetrics).toInt()
            // Only widths above the cap change; at density 3.0 the cap is 1200px, so 1080px is
            // passed through as offered.
            super.onMeasure(
                if (widthSize > maxWidth) maxWidth or MeasureSpec.EXACTLY else widthMeasureSpec, heightMeasureSpec
            )
        }
    }

    companion object {
        const val MAX_WIDTH_DP = 400f
    }
}
