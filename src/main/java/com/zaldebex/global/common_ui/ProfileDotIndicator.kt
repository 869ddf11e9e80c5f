/*
 * Draws a window of at most visibleDotCounts dots for a page count and a current page. selectPage
 * slides the window so the current dot stays inside it, onMeasure sizes the view to the window,
 * and onDraw paints the current dot dark.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one a page, with the current page's dot highlighted. */
class ProfileDotIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  var noOfPages = 0
    @JvmName("assignNoOfPages") private set
  var currentPage = 0
    private set
  /**
   * Int.MAX_VALUE means no cap until setVisibleDotCounts is called, so every page gets a dot.
   */
  private var visibleDotCounts = Int.MAX_VALUE
  // First page whose dot is shown, when there are more pages than visible dots.
  private var firstVisible = 0

  private val dotSize = 8 * resources.displayMetrics.density
  private val dotGap = 6 * resources.displayMetrics.density
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  fun setVisibleDotCounts(count: Int) {
    visibleDotCounts = count
    requestLayout()
    invalidate()
  }

  fun setNoOfPages(pages: Int) {
    noOfPages = pages
    // Reselects the clamped page so currentPage and the window fit the new count; zero pages gives
    // page 0.
    selectPage(currentPage.coerceIn(0, maxOf(pages - 1, 0)))
    requestLayout()
  }

  fun selectPage(page: Int) {
    currentPage = page
    val shown = dotCount()
    // Slides the window just far enough: with 10 pages and 5 dots, selecting 7 from window 0 moves
    // it to 3 (dots for pages 3 to 7), and then selecting 1 moves it to 1.
    if (page < firstVisible) firstVisible = page
    if (page >= firstVisible + shown) firstVisible = page - shown + 1
    firstVisible = firstVisible.coerceIn(0, maxOf(noOfPages - shown, 0))
    invalidate()
  }

  private fun dotCount() = minOf(noOfPages, visibleDotCounts)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val n = dotCount()
    // Three dots measure 3×8dp + 2×6dp = 36dp wide before padding.
    val width = if (n == 0) 0 else (n * dotSize + (n - 1) * dotGap).toInt()
    setMeasuredDimension(
      resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
      resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
    )
  }

  override fun onDraw(canvas: Canvas) {
    val radius = dotSize / 2
    val cy = paddingTop + radius
    for (i in 0 until dotCount()) {
      paint.color = if (firstVisible + i == currentPage) Color.DKGRAY else Color.LTGRAY
      canvas.drawCircle(paddingLeft + radius + i * (dotSize + dotGap), cy, radius, paint)
    }
  }
}
