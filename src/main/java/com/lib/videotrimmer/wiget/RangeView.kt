/*
 * A custom View that draws a video timeline: a strip of thumbnail bitmaps and, in trim mode, a
 * selected range with edge thumbs, shaded areas outside it and a center playhead. Range values
 * share the units of durationValue and are turned into pixels against totalRect, which onMeasure
 * sets. onDraw paints into two offscreen bitmaps, one for the background and one for the trim
 * overlay, then copies them to the screen. A touch first picks a TouchState in onTouchDown.
 * onTouchMove then reshapes rangeRect or moves the playhead, and notifyRangeChanged turns the
 * rectangle back into values for the listener.
 */
package com.lib.videotrimmer.wiget

import a5.TouchState
import range.TrimMode
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.ceil
import o4.RangeViewStyleable
import o4.RangeViewColors
import s4.DimenUtil

@SuppressLint("CustomViewStyleable")
class RangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var listener: RangeViewListener? = null

    /**
     * Playhead offset in pixels, measured from padding rather than from the view's left edge.
     */
    private var position = 0f
    private var backgroundColor = ContextCompat.getColor(context, RangeViewColors.backgroundColor)
    private var strokeColor = ContextCompat.getColor(context, RangeViewColors.strokeColor)
    private var toggleColor = ContextCompat.getColor(context, RangeViewColors.toggleColor)
    /**
     * Start and end of the selection in value units, written by notifyRangeChanged from rangeRect;
     * onMeasure reads them back to rebuild rangeRect.
     */
    private var startValue = 0f
    private var endValue = 0f
    /**
     * minValue and maxValue bound the selection's length, not its position; minPosition and
     * maxPosition turn them into pixel widths.
     */
    private var minValue = 0f
    private var maxValue = 0f
    private var durationValue = 0f
    private var trimBitmap: Bitmap? = null
    private var trimCanvas: Canvas? = null
    private var rangeBitmap: Bitmap? = null
    private var rangeCanvas: Canvas? = null
    private val thumbnails: MutableList<Bitmap> = ArrayList()
    private var mode = TrimMode.TRIM_MODE
    private var touchState: TouchState = TouchState.Idle
    private val padding: Float
    private val strokeWidth: Float
    private val leftThumb: Bitmap
    private val rightThumb: Bitmap
    private val centerThumb: Bitmap
    private var leftToggle: Bitmap? = null
    private var rightToggle: Bitmap? = null
    /**
     * Hit test for the playhead: x within 6dp either side of padding + position; onTouchDown maps
     * a hit to DragCenter.
     */
    private val leftTouchTest: (Float) -> Boolean
    /**
     * Hit test for the whole range span, widened by one thumb width beyond each edge; touchZone
     * then decides which edge, if any, is grabbed.
     */
    private val rightTouchTest: (Float) -> Boolean

    private val backgroundPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            flags = Paint.ANTI_ALIAS_FLAG
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            pathEffect = CornerPathEffect(DimenUtil.intDp(10))
        }
    }
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        color = toggleColor
        flags = Paint.ANTI_ALIAS_FLAG
    }
    private val rangeStrokePaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }
    private val rangeTogglePaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            flags = Paint.ANTI_ALIAS_FLAG
        }
    }

    private val totalRect by lazy { RectF() }
    private val rangeRect by lazy { RectF() }
    /**
     * Maximum range width plus padding, so callers subtract padding to get a width: maxValue 30,
     * durationValue 60 and width 600 give 320. durationValue must be nonzero first, or the float
     * division yields infinity or NaN.
     */
    private val maxPosition get() = maxValue / durationValue * totalRect.width() + padding
    /**
     * Minimum range width in pixels, with no padding added: minValue 5, durationValue 60 and width
     * 600 give 50.
     */
    private val minPosition get() = totalRect.width() * (minValue / durationValue * 100).toFloat() / 100.0f

    init {
        // The left, right and center thumbs must be bitmap drawables, because the non-null casts
        // throw otherwise; the two toggles are optional.
        val ta = context.obtainStyledAttributes(attrs, RangeViewStyleable.rangeView)
        backgroundColor = ta.getColor(RangeViewStyleable.rangeView_backgroundColor, backgroundColor)
        strokeColor = ta.getColor(RangeViewStyleable.rangeView_strokeColor, strokeColor)
        toggleColor = ta.getColor(RangeViewStyleable.rangeView_toggleColor, toggleColor)
        minValue = ta.getFloat(RangeViewStyleable.rangeView_minValue, minValue)
        maxValue = ta.getFloat(RangeViewStyleable.rangeView_maxValue, maxValue)
        durationValue = ta.getFloat(RangeViewStyleable.rangeView_durationValue, durationValue)
        strokeWidth = ta.getDimension(RangeViewStyleable.rangeView_strokeWidth, DimenUtil.intDp(4))
        padding = ta.getDimension(RangeViewStyleable.rangeView_padding, 0f)
        leftThumb = (ta.getDrawable(RangeViewStyleable.rangeView_leftThumb) as BitmapDrawable).bitmap
        rightThumb = (ta.getDrawable(RangeViewStyleable.rangeView_rightThumb) as BitmapDrawable).bitmap
        centerThumb = (ta.getDrawable(RangeViewStyleable.rangeView_centerThumb) as BitmapDrawable).bitmap
        leftToggle = (ta.getDrawable(RangeViewStyleable.rangeView_leftToggle) as BitmapDrawable?)?.bitmap
        rightToggle = (ta.getDrawable(RangeViewStyleable.rangeView_rightToggle) as BitmapDrawable?)?.bitmap

        leftTouchTest = { x: Float -> x > (padding - DimenUtil.intDp(6) + position) && x < padding + DimenUtil.intDp(6) + position }
        rightTouchTest = { x: Float -> x > rangeRect.left - leftThumb.width.toFloat() && x < (rangeRect.right + leftThumb.width.toFloat()) }

        rangeStrokePaint.strokeWidth = strokeWidth
        rangeStrokePaint.color = strokeColor
        backgroundPaint.color = backgroundColor
        rangeTogglePaint.color = strokeColor
        // The initial range end equals the maximum length; startValue stays 0.
        endValue = maxValue
        ta.recycle()
    }

    fun setMode(rangeViewMode: TrimMode) {
        mode = rangeViewMode
        invalidate()
    }

    /**
     * Only the value changes; rangeRect keeps its pixels until the next drag or onMeasure.
     */
    fun setDurationValue(end: Long) {
        durationValue = end.toFloat()
        invalidate()
    }

    /**
     * Resets endValue to the new maximum and leaves startValue as it is.
     */
    fun setMaxValue(max: Long) {
        maxValue = max.toFloat()
        endValue = maxValue
        invalidate()
    }

    fun setMinValue(min: Long) {
        minValue = min.toFloat()
        invalidate()
    }

    fun getRangeViewListener(): RangeViewListener? = listener

    fun setRangeViewListener(rangeViewListener: RangeViewListener?) {
        listener = rangeViewListener
    }

    /**
     * Each bitmap is scaled to an equal share of the track width plus 1px so rounding leaves no
     * gaps (600px and 10 frames give 61px each), and to the track height minus 8dp. totalRect must
     * already be measured, or the height is negative and createScaledBitmap throws.
     */
    fun setThumbnails(list: List<Bitmap>) {
        thumbnails.clear()
        if (list.isNotEmpty()) {
            val sizeEach = list.size
            for (bitmap in list) {
                val resized = Bitmap.createScaledBitmap(bitmap, (totalRect.width() / sizeEach).toInt() + 1, (totalRect.height() - DimenUtil.intDp(8)).toInt(), false)
                thumbnails.add(resized)
            }
        }
        invalidate()
    }

    /**
     * value is a percentage of the track width: 50 on a 600px track puts the playhead at 300. The
     * listener is told when the playhead comes within 3px of the range's right end or within 5px
     * of the track's end.
     */
    fun setPositionValue(value: Float) {
        val width = totalRect.width()
        position = width * value / 100
        invalidate()
        if (3 + position >= rangeRect.right - padding || position + 5 >= width) {
            listener?.onPositionChanged()
        }
    }

    /**
     * Clears the range bitmap, then in trim mode fills a rounded background that reaches 32dp past
     * each track end, with the optional toggles. Thumbnails are laid side by side from padding,
     * 4dp down.
     */
    private fun drawBackground(): Canvas? {
        val canvas = rangeCanvas ?: return null
        val bg = RectF()
        val thumbWidth = DimenUtil.dp(32.0f)
        bg.set(totalRect.left - thumbWidth, 0f, totalRect.right + thumbWidth, measuredHeight.toFloat())
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        if (mode == TrimMode.TRIM_MODE) {
            val toggleInset = DimenUtil.intDp(7)
            val y = DimenUtil.dp(24.5f)
            canvas.drawRect(bg, backgroundPaint)
            leftToggle?.let {
                canvas.drawBitmap(it, totalRect.left - thumbWidth + toggleInset, y, rangeTogglePaint)
            }
            rightToggle?.let {
                canvas.drawBitmap(it, totalRect.right + toggleInset, y, rangeTogglePaint)
            }
        }

        for (i in thumbnails.indices) {
            val bmp = thumbnails[i]
            canvas.drawBitmap(bmp, bmp.width.toFloat() * i + padding, DimenUtil.intDp(4), rangeTogglePaint)
        }
        return canvas
    }

    /**
     * Shades the track outside the range with toggleColor, draws the range's top and bottom
     * borders in strokeColor, and places the edge thumbs just outside the range. The playhead
     * thumb is hidden while an edge is being dragged.
     */
    private fun drawTrimOverlay(): Canvas? {
        val canvas = trimCanvas ?: return null
        val height = rangeRect.bottom
        val left = rangeRect.left
        val right = rangeRect.right
        val thumbWidth = DimenUtil.dp(32.0f)
        val borderWidth = DimenUtil.intDp(4)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas.drawRect(padding, borderWidth, left, height - borderWidth, fillPaint)
        canvas.drawRect(right, borderWidth, totalRect.right + DimenUtil.dp(2f), height - borderWidth, fillPaint)
        rangeStrokePaint.color = strokeColor
        canvas.drawRect(left, 0f, right, borderWidth, rangeStrokePaint)
        canvas.drawRect(left, height, right, height - borderWidth, rangeStrokePaint)
        canvas.drawBitmap(leftThumb, left - thumbWidth, 0f, rangeTogglePaint)
        canvas.drawBitmap(rightThumb, right, 0f, rangeTogglePaint)
        when (touchState) {
            TouchState.DragCenter, TouchState.Idle, TouchState.Released -> {
                canvas.drawBitmap(centerThumb, thumbWidth + DimenUtil.intDp(1) + position, DimenUtil.intDp(-3), rangeTogglePaint)
            }
            else -> { // DragLeft / DragRight — skip
            }
        }
        return canvas
    }

    /**
     * The offscreen bitmaps are created only when missing, sized to the view at that moment, so
     * the first call must come after layout gives a nonzero size.
     */
    private fun ensureBitmaps() {
        if (trimBitmap == null || trimCanvas == null) {
            trimBitmap?.recycle()
            trimBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            rangeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            trimBitmap?.let { trimCanvas = Canvas(it) }
            rangeBitmap?.let { rangeCanvas = Canvas(it) }
        }
    }

    /**
     * Maps a value to pixels against durationValue, the inverse of pixelToValue.
     */
    private fun valueToPixel(value: Float): Float = totalRect.width() * value / durationValue + padding

    /**
     * Linear map from track pixels to value units: x 320 on a track from 20 to 620 with
     * durationValue 60 gives 60 * 300 / 600 = 30.
     */
    private fun pixelToValue(x: Float): Float = durationValue * (x - totalRect.left) / (totalRect.right - totalRect.left)

    // ---- Touch zone helpers ----

    private fun isOutOfBounds(x: Float) = x < padding || x > rangeRect.right || x > totalRect.right || x < rangeRect.left
    /**
     * True when the left edge would pass the track start or leave less than the minimum width
     * before the right edge.
     */
    private fun isLeftEdgeHit(x: Float) = x < padding || x > rangeRect.right - minPosition
    /**
     * Mirror of isLeftEdgeHit for the right edge: past the track end, or closer than the minimum
     * width to the left edge.
     */
    private fun isRightEdgeHit(x: Float) = x > totalRect.right || x - minPosition < rangeRect.left
    /**
     * True when dragging the right edge to x would make the range at least the maximum width; both
     * sides are rounded up before comparing.
     */
    private fun canFitWidth(x: Float) = ceil((x + padding - rangeRect.left).toDouble()) >= ceil(maxPosition.toDouble())
    /**
     * True when moving the left edge to x would leave a range at least the maximum width, so
     * moveRange has to pull the right edge along.
     */
    private fun fitsRangeRight(x: Float) = x + maxPosition - padding <= rangeRect.right

    /**
     * Slides the range, keeping its width at exactly the maximum: left 100 with a 300px maximum
     * gives 100 to 400.
     */
    private fun moveRange(newLeft: Float): RectF {
        val rect = rangeRect
        rect.set(newLeft, rect.top, newLeft + maxPosition - padding, rect.bottom)
        notifyRangeChanged()
        return rect
    }

    /**
     * Same as moveRange but anchored on the right edge.
     */
    private fun moveRangeEnd(x: Float): RectF {
        val rect = rangeRect
        rect.set(x - maxPosition + padding, rect.top, x, rect.bottom)
        notifyRangeChanged()
        return rect
    }

    /**
     * Past the minimum width, the left edge stops at right minus minPosition. Past the track
     * start, it stops at padding, and the right edge stays put only when the whole clip fits in
     * the maximum; otherwise it is pulled to the maximum width.
     */
    private fun clampLeft(x: Float): RectF {
        val rect = rangeRect
        when {
            x > rect.right - minPosition -> rect.set(rect.right - minPosition, rect.top, rect.right, rect.bottom)
            x < padding -> {
                val right = if (durationValue <= maxValue) rect.right else maxPosition
                rect.set(padding, rect.top, right, rect.bottom)
            }
        }
        notifyRangeChanged()
        return rect
    }

    /**
     * Mirror of clampLeft. The minimum-width case rounds the right edge up, and at the track end
     * the left edge is pulled in to the maximum width unless the whole clip fits.
     */
    private fun clampRight(x: Float): RectF {
        val rect = rangeRect
        val rangeRight = totalRect.right
        when {
            x - minPosition < rect.left -> rect.set(rect.left, rect.top, ceil((rect.left + minPosition).toDouble()).toFloat(), rect.bottom)
            x > rangeRight -> {
                val left = if (durationValue <= maxValue) rect.left else rangeRight - maxPosition + padding
                rect.set(left, rect.top, rangeRight, rect.bottom)
            }
        }
        notifyRangeChanged()
        return rect
    }

    /**
     * A playhead dragged outside the range snaps to the nearer range edge, converted back to a
     * padding-relative offset; inside the range it keeps its old value. The listener is told
     * either way.
     */
    private fun clampPosition(x: Float) {
        val left = rangeRect.left
        val right = rangeRect.right
        position = when {
            x > right -> right - padding
            x < left -> left - padding
            else -> position
        }
        invalidate()
        listener?.onPositionChanged()
    }

    /**
     * Picks the nearer edge, but only within one thumb width of it; an exact tie between the two
     * distances gives Idle.
     */
    private fun touchZone(x: Float): TouchState {
        val left = rangeRect.left
        val right = rangeRect.right
        val thumbW = leftThumb.width.toFloat()
        val distL = abs(x - left)
        val distR = abs(x - right)
        return if (distL < distR && x > left - thumbW && x < left + thumbW) {
            TouchState.DragLeft
        } else if (distL > distR && x > right - thumbW && x < right + thumbW) {
            TouchState.DragRight
        } else {
            TouchState.Idle
        }
    }

    /**
     * The edges are sorted through min and max, so a range whose edges have crossed still reports
     * start <= end. Every value reaches the listener truncated to Long.
     */
    private fun notifyRangeChanged() {
        val rect = rangeRect
        val rangeMin = pixelToValue(rect.left).coerceAtMost(pixelToValue(rect.right))
        val rangeMax = pixelToValue(rect.left).coerceAtLeast(pixelToValue(rect.right))
        invalidate()
        startValue = rangeMin
        endValue = rangeMax
        listener?.onRangeChanged(durationValue.toLong(), minValue.toLong(), startValue.toLong(), endValue.toLong())
    }

    /**
     * Only trim mode accepts drags, and a playhead hit wins over an edge hit.
     */
    private fun onTouchDown(x: Float) {
        if (mode != TrimMode.TRIM_MODE) return
        touchState = when {
            leftTouchTest(x) -> TouchState.DragCenter
            rightTouchTest(x) -> touchZone(x)
            else -> TouchState.Idle
        }
    }

    /**
     * For an edge drag, limits are checked first, then the maximum width; only a drag inside both
     * resizes freely through updateRange. With 300px max, a left drag to x 50 while right is 400
     * slides the range to 50..350.
     */
    private fun onTouchMove(x: Float) {
        when (touchState) {
            TouchState.DragLeft -> {
                val needsUpdate = when {
                    isLeftEdgeHit(x) -> false.also { clampLeft(x) }
                    fitsRangeRight(x) -> false.also { moveRange(x) }
                    else -> true
                }
                if (needsUpdate) { updateRange(true, x) }
            }
            TouchState.DragRight -> {
                val needsUpdate = when {
                    isRightEdgeHit(x) -> false.also { clampRight(x) }
                    canFitWidth(x) -> false.also { moveRangeEnd(x) }
                    else -> true
                }
                if (needsUpdate) { updateRange(false, x) }
            }
            TouchState.DragCenter -> {
                if (isOutOfBounds(x)) {
                    clampPosition(x)
                } else {
                    // Dragging the playhead inside the range only reports a seek in value units;
                    // position itself is not changed here.
                    listener?.onSeek(pixelToValue(x).toLong(), durationValue.toLong(), startValue.toLong(), endValue.toLong())
                }
            }
            TouchState.Idle, TouchState.Released -> {}
        }
    }

    /**
     * The listener sees Released, then the state returns to Idle, which onTouchEvent reports right
     * after.
     */
    private fun onTouchUp() {
        listener?.onStateChanged(TouchState.Released)
        touchState = TouchState.Idle
    }

    private fun updateRange(isLeftThumb: Boolean, x: Float) {
        val rect = rangeRect
        val left = if (isLeftThumb) x else rect.left
        val right = if (isLeftThumb) rect.right else x
        rect.set(left, rect.top, right, rect.bottom)
        notifyRangeChanged()
    }

    /**
     * The background is redrawn on every frame; the overlay is drawn and copied only in trim mode.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ensureBitmaps()
        drawBackground()
        rangeBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        if (mode == TrimMode.TRIM_MODE) {
            drawTrimOverlay()
            trimBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rect = totalRect
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The track is inset by padding on both sides, so totalRect.left always equals padding,
        // which the pixel conversions assume.
        rect.set(padding, 0f, (measuredWidth - padding), measuredHeight.toFloat())
        // Both values at zero means no range has been set yet, so the range spans the whole track;
        // otherwise it is rebuilt from startValue and endValue after a remeasure.
        if (startValue == 0f && endValue == 0f) {
            rangeRect.set(rect.left, rect.top, rect.right, rect.bottom)
        } else {
            val min = valueToPixel(startValue)
            // The rebuilt right edge is capped at the track end.
            val right = valueToPixel(endValue).coerceAtMost(rect.right)
            rangeRect.set(min, rect.top, right, rect.bottom)
        }
    }

    /**
     * Only down, move and up are handled; other actions still report the current state. Returning
     * true keeps the rest of the gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { e ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> onTouchDown(e.x)
                MotionEvent.ACTION_MOVE -> onTouchMove(e.x)
                MotionEvent.ACTION_UP -> onTouchUp()
            }
        }
        listener?.onStateChanged(touchState)
        return true
    }

    /**
     * Positions, durations and range bounds arrive in value units, truncated to Long.
     */
    interface RangeViewListener {
        fun onSeek(position: Long, duration: Long, start: Long, end: Long)
        fun onPositionChanged()
        fun onRangeChanged(duration: Long, min: Long, start: Long, end: Long)
        fun onStateChanged(state: TouchState)
    }
}
