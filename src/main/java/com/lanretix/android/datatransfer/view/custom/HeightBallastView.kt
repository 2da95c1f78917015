/*
 * View whose height can be set from outside: while its measuredHeight field is positive it
 * measures to exactly that height, and otherwise to the spec it is given. Its attribute names the
 * anchor view whose height a HeightBallastAdjustLayout copies in.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanretix.android.datatransfer.R.styleable as Styleables

class HeightBallastView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @JvmField
    var anchorId: Int = 0

    @JvmField
    var anchorView: View? = null

    @JvmField
    var measuredHeight: Int = 0

    init {
        context.obtainStyledAttributes(attrs, Styleables.HeightBallastView)?.let { typedArray ->
            anchorId = typedArray.getResourceId(0, 0)
        }
    }

    /**
     * Searches the parent's subtree, then each higher ancestor's, and returns the first match or
     * null once there is no ViewGroup parent left.
     */
    fun findAncestorViewById(view: View, id: Int): View? {
        val parent = view.parent ?: return null
        if (parent !is ViewGroup) return null
        parent.findViewById<View>(id)?.let { return it }
        return findAncestorViewById(parent as View, id)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val newHeightMeasureSpec = if (measuredHeight > 0) {
            // Or-ing the size with the EXACTLY mode bits builds an exact spec, so 120 becomes an
            // exact 120px height.
            measuredHeight or MeasureSpec.EXACTLY
        } else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
