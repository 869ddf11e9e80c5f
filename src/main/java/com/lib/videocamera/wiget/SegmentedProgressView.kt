/*
 * Draws a filled bar for the recorded time and a 2 px mark at each clip end, scaled so that max
 * spans the view's width.
 */
package com.lib.videocamera.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The record screen's progress bar (the app's own video camera module): the recorded
 * time of [max] filled, a gap mark where each finished clip ends; it blinks while a clip is saved.
 */
class SegmentedProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var max = 0
    var durationMs = 0L
        private set
    var durations: List<Long> = emptyList()
        private set
    private val fill = Paint()
    private val gap = Paint()

    /**
     * Only sets opacity, 0.5 or 1; this view runs no timer to alternate them.
     */
    fun setBlink(isBlinking: Boolean) {
        alpha = if (isBlinking) 0.5f else 1f
    }

    /** [progressIndex] and [state] are the colour resources of the fill and of the clip ends. */
    fun update(durationMs: Long, durations: List<Long>?, progressIndex: Int, state: Int) {
        this.durationMs = durationMs
        this.durations = durations.orEmpty()
        // A 0 resource leaves that paint's earlier colour in place.
        if (progressIndex != 0) fill.color = ContextCompat.getColor(context, progressIndex)
        if (state != 0) gap.color = ContextCompat.getColor(context, state)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (max <= 0) return
        // For example, 300 px wide with max 15000 gives 0.02 px per unit: 6000 fills 120 px, and a
        // clip end at 9000 marks 178 to 180 px.
        val perMs = width.toFloat() / max
        // Capping at max keeps the fill inside the bar when the recorded time runs past it.
        canvas.drawRect(0f, 0f, durationMs.coerceAtMost(max.toLong()) * perMs, height.toFloat(), fill)
        durations.forEach { canvas.drawRect(it * perMs - 2, 0f, it * perMs, height.toFloat(), gap) }
    }
}
