/*
 * Draws a text block onto the layout's canvas so that it flows beside the child views instead of
 * under them. On each draw, onDraw records each visible child's margin box as an obstacle and
 * splits the text at newlines. For each row it asks findLineBounds for the free span beside
 * overlapping children and findBreakIndex for a word-boundary cut that fits that span. The drawn
 * height goes into desiredHeight and one layout pass is requested, so onMeasure reports that
 * height next; invalidate re-arms that request.
 */
package com.zaldebex.global.common_ui.flow_text

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.ContextUtils.getColorCompat
import app.geometry.Area
import app.geometry.Line
import app.geometry.Obstacle
import res.CommonUiStyleable
import app.res.ColorIds
import app.res.ViewIds
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One free horizontal span per child overlapping the current row, rebuilt by findLineBounds for
 * each row.
 */
private typealias LineSegments = ArrayList<Area>

class FlowTextLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    companion object

    private var flowText: CharSequence = ""
    private var textSize: Float = resources.displayMetrics.scaledDensity * 15
    private var textColor = Color.BLACK
    private val typeface: Typeface? = ResourcesCompat.getFont(context, ViewIds.defaultFont)
    private var lineSpacingExtra: Float = 0F
    // Height reported by onMeasure; it is 220 until the first draw replaces it with the text and
    // child extent.
    private var desiredHeight: Int = 220
    private var minHeight: Float = 100f
    private lateinit var textPaint: TextPaint
    // Set by invalidate and cleared by onDraw, so each invalidate leads to at most one
    // requestLayout.
    private var needsLayout: Boolean = true
    // Direction comes from the default locale, not the view's layout direction; it decides which
    // side of a child the text flows on and how rows align.
    private val isLtr: Boolean =
        TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_LTR
    // Margin boxes of visible children, refilled on each draw by getLowestY after onDraw clears
    // the list.
    private val childRects = ArrayList<Obstacle>()
    private val lineSegments = LineSegments()

    init {
        initAttributes(attrs)
    }

    // 문자열 줄바꿈 위치 찾기
    private fun findBreakIndex(text: String, maxWidth: Float): Int {
        // breakText returns how many leading characters fit. For "hello world" with room for 8 it
        // returns 8, which cuts inside "world"; the scan below moves back to the space at index 5
        // and returns 6, so "hello " is drawn and "world" starts the next row.
        val breakIndex = textPaint.breakText(text, true, maxWidth, null)
        if (breakIndex > 0 && breakIndex < text.length) {
            var i = breakIndex - 1
            if (text[i] != ' ') {
                // The cut falls just before a space, so that space is consumed with this row: with
                // room for 5 characters of "hello world", 6 is returned.
                if (text.isNotEmpty() && text[breakIndex] == ' ') {
                    return breakIndex + 1
                }
                while (text[i] != ' ') {
                    // If no space is found after index 0, a single word is wider than the row, so
                    // it falls back to a hard cut mid-word.
                    if (--i <= 0) {
                        return breakIndex
                    }
                }
                return i + 1
            }
        }
        return breakIndex
    }

    // Returns the span free for text on the row whose baseline is lineOffsetY; with no overlapping
    // child the span is 0 to boundX2.
    private fun findLineBounds(lineOffsetY: Float, lineHeight: Int, boundX2: Float, sortedChildRects: ArrayList<Obstacle>): Line {
        val lineBounds = Line()
        lineSegments.clear()
        lineBounds.leftBound = 0f
        lineBounds.rightBound = boundX2

        // A child overlaps the row when its top is at or above the baseline and its bottom reaches
        // the row's top at lineOffsetY - lineHeight.
        sortedChildRects.forEach { child ->
            if ((child.topLeftY <= lineOffsetY) &&
                (child.bottomLeftY >= lineOffsetY - lineHeight)
            ) {
                val obs = Area()
                obs.x1 = 0f
                // Text flows on the child's far side: to its right for left-to-right text, to its
                // left otherwise.
                if (isLtr) obs.x1 = child.topRightX.toFloat()

                obs.x2 = boundX2
                if (!isLtr) obs.x2 = child.topLeftX.toFloat()

                obs.width = obs.x2 - obs.x1
                lineSegments.add(obs)
            }
        }

        // When several children overlap, the narrowest span wins, which is the one beside the
        // child reaching furthest into the row.
        val guaranteedLineSegment = lineSegments.minByOrNull { it.width }

        if (guaranteedLineSegment != null) {
            lineBounds.leftBound = guaranteedLineSegment.x1
            lineBounds.rightBound = guaranteedLineSegment.x2
        }
        return lineBounds
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, CommonUiStyleable.FlowTextLayout)

        flowText = a.getString(CommonUiStyleable.FlowTextLayout_text) ?: ""
        textColor = a.getColor(CommonUiStyleable.FlowTextLayout_textColor, getColorCompat(context, ColorIds.textDefault))
        // Attribute values overwrite the field defaults, so this 15dp fallback, not the
        // scaledDensity value above, is the size used.
        textSize = a.getDimension(CommonUiStyleable.FlowTextLayout_textSize, 15f.dpToPx(context).toFloat())
        lineSpacingExtra = a.getDimension(CommonUiStyleable.FlowTextLayout_lineSpacingExtra, 0f.dpToPx(context).toFloat())
        minHeight = a.getDimension(CommonUiStyleable.FlowTextLayout_minHeight, 0f.dpToPx(context).toFloat())

        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            letterSpacing = 0f
        }
        textPaint.density = resources.displayMetrics.density
        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.typeface = typeface

        setBackgroundColor(Color.TRANSPARENT)
    }

    // 라인 높이
    private fun getLineHeight(): Int = (textPaint.getFontMetricsInt(null) + lineSpacingExtra).roundToInt()

    // 자식 최하위 맵핑하기
    private fun getLowestY(): Int {
        // Besides returning the lowest bottom edge, this fills childRects as a side effect, which
        // is why onDraw clears the list first.
        var bottomY = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val p = child.layoutParams as RelativeLayout.LayoutParams

                val obs = Obstacle()
                // Side edges include the side margins and the bottom includes the bottom margin,
                // so the text keeps that gap; the top margin is not added.
                obs.topLeftX = child.left - p.leftMargin
                obs.topLeftY = child.top
                obs.topRightX = child.right + p.rightMargin
                obs.topRightY = child.top
                obs.bottomLeftX = obs.topLeftX
                obs.bottomLeftY = obs.topRightY + child.height + p.bottomMargin
                obs.bottomRightX = obs.topRightX
                obs.bottomRightY = obs.topLeftY + child.height + p.bottomMargin
                childRects.add(obs)
                if (obs.bottomRightY > bottomY) {
                    bottomY = obs.bottomRightY
                }
            }
        }
        return bottomY
    }

    // Marks that the next draw must recompute the height and request layout.
    override fun invalidate() {
        needsLayout = true
        super.invalidate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without this clear, each draw would append the children again and duplicate the
        // obstacles.
        childRects.clear()

        val bottomY = getLowestY()
        val lineHeight = getLineHeight()
        var lineOffsetY = 0f
        var lineSpacingOffset = 0

        // - newLine('\n') 기준으로 문자열 나누기
        val longLines = flowText.toString().split("\n")

        longLines.forEach { longLine ->
            var line = longLine
            // An empty piece from consecutive newlines still advances a row, which leaves a blank
            // line.
            if (line.isEmpty()) ++lineSpacingOffset

            while (line.isNotEmpty()) {
                ++lineSpacingOffset
                // The baseline of row n is paddingTop + (n - 1) * lineHeight - ascent; with
                // paddingTop 0, lineHeight 40 and ascent -30, row 1 sits at 30 and row 2 at 70.
                lineOffsetY = (paddingTop + (lineSpacingOffset * lineHeight) - (lineHeight + textPaint.fontMetrics.ascent))

                val lineBounds = findLineBounds(
                    lineOffsetY, lineHeight, width.toFloat(), childRects
                )
                var lineBoundWidth = lineBounds.rightBound - lineBounds.leftBound

                var breakIndex = 0
                var substring = ""
                var textWidth = 0f
                // If the cut is still wider than the span, the span shrinks by 5px and the break
                // is retried until the text fits.
                do {
                    breakIndex = findBreakIndex(line, lineBoundWidth)
                    substring = if (breakIndex >= 1) line.substring(0, breakIndex) else ""
                    textWidth = textPaint.measureText(substring)
                    if (textWidth > lineBoundWidth) lineBoundWidth -= 5f
                } while (textWidth > lineBoundWidth)

                // Right-to-left rows are right-aligned against the span's right bound.
                var lineBoundX = if (isLtr) {
                    lineBounds.leftBound
                } else {
                    lineBounds.rightBound - textWidth
                }

                canvas?.drawText(substring, lineBoundX, lineOffsetY, textPaint)
                // Drops the drawn part; the loop continues with the remainder on the next row.
                if (breakIndex >= 1) line = line.substring(breakIndex, line.length)
            }
        }
        // Height is the larger of the lowest child bottom and the last baseline plus half a row,
        // then raised to minHeight if it is smaller.
        val calculateMinHeight = bottomY.coerceAtLeast((lineOffsetY + (lineHeight / 2)).toInt())
        desiredHeight = if (calculateMinHeight < minHeight) minHeight.toInt() else calculateMinHeight
        // Height is only known after drawing, so layout is requested here once per invalidate for
        // onMeasure to pick it up.
        if (needsLayout) {
            needsLayout = false
            requestLayout()
        }
    }

    // Width follows the parent's spec size, while height always comes from desiredHeight of the
    // previous draw.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, desiredHeight)
    }

    fun setText(text: CharSequence) {
        // Text over 500 characters is cut to its first 500, so a 600-character string keeps
        // indices 0 to 499.
        val MAX_LENGTH = 500
        this.flowText = if (text.length > MAX_LENGTH) {
            text.subSequence(0, MAX_LENGTH)
        } else {
            text
        }
        invalidate()
    }

    fun setTextColor(color: Int) {
        // Writes the paint directly; textColor keeps its attribute value.
        textPaint.color = color
        invalidate()
    }
}
