/*
 * Linear layout that, before each measure pass, copies the anchor height of each descendant
 * HeightBallastView into that view's measuredHeight field, so the view then measures to that
 * height. Ballast views are collected once, on the first measure, and anchors are resolved lazily
 * by id.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat

class HeightBallastAdjustLayout(context: Context, attr: AttributeSet?) : LinearLayoutCompat(context, attr) {

    @JvmField
    val ballastViews = ArrayList<HeightBallastView>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        synchronized(this) {
            if (ballastViews.isEmpty()) collectBallastViews(this)
        }

        ballastViews.forEach { ballast ->
            synchronized(ballast) {
                if (ballast.anchorView == null && ballast.anchorId != 0) {
                    ballast.anchorView = ballast.findAncestorViewById(ballast, ballast.anchorId)
                }
            }
            // Uses the anchor's height from its previous measure pass, so a ballast can lag one
            // pass behind an anchor that changes size.
            ballast.anchorView?.let { anchorView -> ballast.measuredHeight = anchorView.measuredHeight }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun collectBallastViews(group: ViewGroup) {
        (0 until group.childCount).forEach { i ->
            group.getChildAt(i)?.let { child ->
                when {
                    child is HeightBallastView -> ballastViews.add(child)
                    // Recurses into every nested group, so ballast views at any depth are found.
                    child is ViewGroup -> collectBallastViews(child)
                }
            }
        }
    }
}
