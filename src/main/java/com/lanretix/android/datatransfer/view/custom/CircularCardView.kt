/*
 * Keeps a card round at any size by recomputing its corner radius each time the view is resized.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * Card whose corner radius is half its shorter side, so it is drawn as a circle
 * (the card behind a circular progress icon).
 */
class CircularCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A 200 x 120 px view gives a radius of 60: a circle only when both sides are equal,
        // otherwise a shape with rounded ends.
        radius = minOf(w, h) / 2f
    }
}
