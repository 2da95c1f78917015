/*
 * Draws a circular progress ring: a track circle, an optional wider outline behind it, and an arc
 * swept in proportion to progress over max. Styled attributes set the first values. updateProgress
 * and reset then change progress and call updateProgressRate, which turns it into degrees and
 * redraws only when that changes. Assigning max or progress directly does not redraw until
 * updateProgressRate is called.
 */
package com.lanretix.android.datatransfer.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanretix.android.datatransfer.R.styleable as Styleables

class CircleProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var lineWeight: Float = LINE_WEIGHT
    var colorProgress: Int = 0
    var backgroundProgress: Int = 0
    /**
     * Sweep angle in degrees, from 0 to 360, derived from progress and max; onDraw reads only this
     * value, not progress.
     */
    var progressRate: Float = 0.0f
    var paint: Paint = Paint()
    var arcRect: RectF = RectF()
    var lineBackgroundWeight: Float = 0f
    var lineBackgroundColor: Int = 0
    var max: Float = DEFAULT_MAX
    var progress: Float = 0f

    init {

        context.obtainStyledAttributes(attrs, Styleables.CircleProgress)?.let { typedArray ->
            lineWeight = typedArray.getDimension(4, LINE_WEIGHT)
            colorProgress = typedArray.getColor(1, 0)
            backgroundProgress = typedArray.getColor(0, 0)
            // A default of -1 leaves the outline circle undrawn, since onDraw draws it only for a
            // positive weight.
            lineBackgroundWeight = typedArray.getDimension(3, -1f)
            lineBackgroundColor = typedArray.getColor(2, 0)
            max = typedArray.getFloat(5, DEFAULT_MAX)
            progress = typedArray.getFloat(6, 0f)

            updateProgressRate()
        }
    }

    fun updateProgressRate() {
        val oldValue = progressRate
        // Clamped at both ends: with max 100, progress 25 gives 90 degrees, -5 gives 0 and 150
        // gives 360.
        progressRate = when {
            progress <= 0 -> 0f
            progress >= max -> 360f
            else -> 360.0f * progress / max
        }
        if (oldValue != progressRate) invalidate()
    }

    fun reset() {
        max = DEFAULT_MAX
        progress = 0f
        updateProgressRate()
    }

    fun updateProgress(progress: Float) {
        this.progress = progress
        updateProgressRate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        val halfStrokeWeight = lineWeight / 2f
        canvas.drawColor(0)
        if (lineBackgroundWeight > 0) {
            paint.color = lineBackgroundColor
            paint.strokeWidth = lineWeight + lineBackgroundWeight
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            // The outline's outer edge meets the track's: for a 200x200 view with weight 7 and
            // outline weight 4, the radius is 100 - 3.5 - 2 = 94.5, and its stroke of 11 reaches
            // out to 100.
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                (width + height) / 4.0f - halfStrokeWeight - lineBackgroundWeight / 2f,
                paint
            )
        }
        //draw background progress
        paint.color = backgroundProgress
        paint.strokeWidth = lineWeight
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(width / 2f, height / 2f, (width + height) / 4.0f - halfStrokeWeight, paint)

        //draw progress
        if (progressRate > 0) {
            with(arcRect) {
                top = halfStrokeWeight
                left = halfStrokeWeight
                right = width.toFloat() - halfStrokeWeight
                bottom = height.toFloat() - halfStrokeWeight
            }
            paint.color = colorProgress
            // Starts at -90 degrees, the top, and sweeps clockwise; the rectangle is inset by half
            // the stroke so the arc lies on the track circle when the view is square.
            canvas.drawArc(arcRect, -90f, progressRate, false, paint)
        }
    }

    companion object {
        private const val LINE_WEIGHT = 7F
        private const val DEFAULT_MAX = 100F
    }
}
