/*
 * Constraint layout that makes its height equal its width by replacing the height spec with an
 * exact spec of the width whenever the two sizes differ.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class WidthSquareConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(
            widthMeasureSpec,
            if (sizeWidth != sizeHeight) sizeWidth or MeasureSpec.EXACTLY else heightMeasureSpec
        )
    }
}
