/*
 * Count badge text view that shows the count, or the maximum followed by "+", and hides itself
 * while the count is zero. Its style values come from attributes at construction. onMeasure
 * rebuilds the rounded background and sets the minimum width and padding whenever the measured
 * height changes. setBadgeCount and setBadgeMaxCount clamp their input before the private setters
 * refresh the text.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import res.CommonUiStyleable
import app.res.ColorIds
import com.zaldebex.global.common_util.extension.createRoundedBackground
import com.zaldebex.global.common_util.extension.getColorCompat
import app.ui.bind.ViewBindings2.setVisible
import kotlin.math.ceil
import viewext.setBackgroundCompat

class NumberBadge @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  var count = 0
    /**
     * Every assignment, including the one made from attributes during construction, updates the
     * text and visibility at once.
     */
    private set(value) {
      field = value
      updateText()
    }

  var maxCount = 99
    private set(value) {
      field = value
      updateText()
    }

  // Badge styling
  private var badgeColor: Int = 0
  private var strokeColor: Int = 0
  private var strokeWidth: Float = 0f

  var stretchPadding = true

  /**
   * Height from the last measure pass; it starts at 0, so the first real measure always builds the
   * background.
   */
  private var lastSize = 0

  init {
    initAttributes(attrs)
  }

  private fun initAttributes(attrs: AttributeSet?) {
    // 텍스트 정렬, 아래등 어디로 치우쳐져 있는지 상관없이 모두 가운데 정렬 시키는 코드
    centerText()

    context.obtainStyledAttributes(attrs, CommonUiStyleable.NumberBadge).apply {
      count = getInt(CommonUiStyleable.NumberBadge_count, 0)
      maxCount = getInt(CommonUiStyleable.NumberBadge_maxCount, 99)
      badgeColor = getColor(CommonUiStyleable.NumberBadge_badgeColor, context.getColorCompat(ColorIds.defaultBadgeColor))
      strokeColor = getColor(CommonUiStyleable.NumberBadge_strokeColor, context.getColorCompat(ColorIds.defaultBadgeStrokeColor))
      strokeWidth = getDimension(CommonUiStyleable.NumberBadge_strokeWidth, 0f)
    }
  }

  private fun applyBackground(fillColor: Int, strokeColor: Int, strokeWidth: Float) {
    setBackgroundCompat(
      this,
      context.createRoundedBackground(fillColor, strokeColor, ceil(strokeWidth).toInt(), lastSize.toFloat())
    )
  }

  private fun updateText() {
    setVisible(this, count > 0)
    // With maxCount 99, a count of 42 shows "42" and 150 shows "99+"; with maxCount 0, any
    // positive count shows "0+".
    text = if (count <= maxCount) "$count" else "$maxCount+"
  }

  private fun centerText() {
    gravity = Gravity.CENTER
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The height is taken from the spec whatever its mode, and it drives the width, padding and
    // background below.
    val size = MeasureSpec.getSize(heightMeasureSpec)
    if (lastSize != size) {
      lastSize = size
      // A minimum width equal to the height keeps a one-digit badge at least square.
      minWidth = size
      if (stretchPadding) {
        // Horizontal padding is 29% of the height, truncated; a height of 40 gives 11 px on each
        // side.
        val space = (size * .29f).toInt()
        setPadding(space, paddingTop, space, paddingBottom)
      }
      applyBackground(badgeColor, strokeColor, strokeWidth)
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  fun setBadgeCount(count: Int) {
    // Negative counts become 0, which hides the badge.
    this.count = if (count < 0) 0 else count
  }

  fun setBadgeMaxCount(max: Int) {
    this.maxCount = if (max <= 0) 0 else max
  }
}
