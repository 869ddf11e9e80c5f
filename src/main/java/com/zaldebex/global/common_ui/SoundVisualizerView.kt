package com.zaldebex.global.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res.ColorIds

/**
 *  A view that visualizes sampled audio amplitudes as a series of vertical bars.
 *  Supports live sampling through [onRequestCurrentAmplitude] or simulated tick-driven visualization.
 */
class SoundVisualizerView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Whether this view is running in simulation mode (ticks instead of live samples).
     */
    private var isSimulated = false

    /**
     * Paint for the bars while idle and for the visible slice while sampling.
     */
    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(ColorIds.barPrimary)
        strokeWidth = 8F
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Paint for the full set of bars while sampling is running.
     */
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(ColorIds.barSecondary)
        strokeWidth = 8F
        strokeCap = Paint.Cap.ROUND
    }

    /** Width of the view in pixels, set during [onSizeChanged]. */
    private var mWidth = 0

    /** Height of the view in pixels, set during [onSizeChanged]. */
    private var mHeight = 0

    /** Number of bars that fit into the view's width. */
    var maxLine = 0

    /** Current tick count used in simulation mode to scroll through samples. */
    private var currentTickCount = 0

    /** All sampled amplitude values, each offset by 500. */
    private val sampleList = mutableListOf<Number>()

    /**
     * Provides the current amplitude value for live sampling.
     */
    var onRequestCurrentAmplitude: (() -> Number)? = null

    /** The coroutine [Job] that drives the sampling loop. */
    private var amplitudeJob: Job? = null

    /**
     * Clears all recorded amplitude samples and resets visualization data.
     */
    fun clearNumbers() {
        sampleList.clear()
        invalidate()
    }

    /**
     * Stops the amplitude sampling loop and releases the coroutine job.
     */
    fun stopSampling() {
        amplitudeJob?.cancel()
        amplitudeJob = null
    }

    /**
     * Starts a periodic sampling loop that runs every 50ms and either stores the
     * current amplitude in [sampleList] or advances the simulation tick.
     *
     * @param viewScope A [LifecycleCoroutineScope] in which the sampling loop runs.
     * @param isSimulated If true, only advances the tick counter.
     *                    If false, reads from [onRequestCurrentAmplitude].
     */
    fun startSampling(viewScope: LifecycleCoroutineScope, isSimulated: Boolean) {
        this.isSimulated = isSimulated
        // The loop re-reads the property, so a later call with a different flag switches modes for
        // an already running job.
        val interval: Long = 50

        // A second call while a job exists keeps the first loop; only the mode flag changes.
        if (amplitudeJob == null) {
            amplitudeJob = viewScope.launch {
                while (true) {
                    if (!isSimulated) {
                        // A missing provider records 0, which after the offset still draws a short
                        // bar.
                        val currentAmplitude = onRequestCurrentAmplitude?.invoke()?.toInt() ?: 0
                        // The 500 offset keeps silent samples visible as short bars instead of
                        // vanishing.
                        sampleList.add(currentAmplitude + 500)
                    } else {
                        // Simulation never adds samples; it only reveals more of what is already
                        // in the list.
                        currentTickCount++
                    }

                    // The loop runs in the lifecycle scope, so this invalidate stays on the main
                    // thread when that scope's dispatcher is used.
                    invalidate()

                    delay(interval)
                }
            }
        }
        // The job from launch is already started, so this call has no further effect on it.
        amplitudeJob?.start()
    }

    /**
     * Resets the visualizer to its initial state.
     * Stops sampling and resets the tick counter.
     */
    fun reset() {
        stopSampling()
        // Samples are kept, so after a reset the full list is drawn again in the primary color.
        currentTickCount = 0
        invalidate()
    }

    /**
     * Draws the waveform visualization by rendering amplitude samples as vertical lines.
     *
     * When no sampling runs, or in simulation mode while the tick count is within [maxLine],
     * all samples are drawn (primary color when idle, secondary color while sampling).
     * While sampling runs, the visible slice is drawn on top in primary color.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = mHeight.toFloat() / 2
        var offsetX = 0f

        // In simulation, once the tick count passes maxLine, the secondary background is dropped
        // and only the scrolling slice remains.
        if (amplitudeJob == null || (isSimulated && currentTickCount <= maxLine)) {
            sampleList.forEach { amplitude ->
                val clampedAmp = amplitude.toInt() / MAX_16BIT * mHeight * 0.8f
                offsetX += LINE_SPACE
                // Bars past the right edge are skipped, so the oldest samples fill the width and
                // newer ones are cut off.
                if (offsetX > mWidth) return@forEach
                canvas.drawLine(
                    offsetX,
                    centerY - clampedAmp / 2,
                    offsetX,
                    centerY + clampedAmp / 2,
                    if (amplitudeJob == null) primaryPaint else secondaryPaint
                )
            }
        }
        // The slice pass starts again at the left edge so it lines up over the first pass.
        offsetX = 0f

        amplitudeJob ?.let {
            sampleList
                .run {
                    if (isSimulated) {
                        // Shows the newest maxLine samples among the first currentTickCount, which
                        // looks like playback scrolling.
                        this.take(currentTickCount)
                            .takeLast(maxLine)
                    } else {
                        // Live mode always shows the latest maxLine samples, so the bars scroll as
                        // new ones arrive.
                        this.takeLast(maxLine)
                    }
                }
                .forEach { amplitude ->
                    val clampedAmp = amplitude.toInt() / MAX_16BIT * mHeight * 0.8f
                    offsetX += LINE_SPACE
                    if (offsetX > mWidth) return@forEach
                    canvas.drawLine(
                        offsetX,
                        centerY - clampedAmp / 2,
                        offsetX,
                        centerY + clampedAmp / 2,
                        primaryPaint
                    )
                }
        }
    }

    /**
     * Called when the view size has changed. Recalculates the maximum number
     * of visible lines based on the new width and spacing.
     */
    override fun onSizeChanged(width: Int, height: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(width, height, oldW, oldH)
        mWidth = width
        mHeight = height
        // The +1 counts the bar at the right edge. Example: width 300 gives 300 / 15 + 1 = 21
        // bars.
        maxLine = width / LINE_SPACE + 1
    }

    companion object {
        private const val MAX_16BIT = 32767f // The max value of a signed 16-bit integer (PCM max)
        private const val LINE_SPACE = 15  // Vertical bar spacing
    }
}
