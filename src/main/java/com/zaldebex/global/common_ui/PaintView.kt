/*
 * Image view that shows one of four paint drawables, chosen at random when the attributes are read
 * and stretched with FIT_XY. When randomWidth is on, onMeasure takes a random 50–100% share of the
 * offered width. Otherwise it uses the full offered width, and in both cases it uses the offered
 * height.
 */
package com.zaldebex.global.common_ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import res.CommonUiStyleable
import app.res.DrawableIds
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder

/**
 * 랜덤 페인트 이미지를 렌더
 */
class PaintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
  var randomWidth = true

  init {
    readAttributes(attrs)
  }

  private fun applyRandomColor() {
    val colors = listOf(
      DrawableIds.randomPaint1,
      DrawableIds.randomPaint2,
      DrawableIds.randomPaint3,
      DrawableIds.randomPaint4
    )
    // Each drawable has an equal chance, and each call to readAttributes picks again.
    loadResourceWithPlaceholder(colors[(0..colors.lastIndex).random()])
    scaleType = ScaleType.FIT_XY
  }

  fun readAttributes(attrs: AttributeSet?) {
    context.obtainStyledAttributes(attrs, CommonUiStyleable.RandomPaint).apply {
      randomWidth = getBoolean(CommonUiStyleable.RandomPaint_randomWidth, true)
    }
    applyRandomColor()
  }


  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)
    // A new share is drawn on every measure pass, so the width can change between layouts.
    val randomMinWidth = (50..100).random()
    // Float division is needed here; for example, a width of 300 and a share of 73 give 219,
    // whereas integer 73/100 would give 0.
    val width = parentWidth * (randomMinWidth / 100.0f)
    // The spec modes are ignored and the sizes are used as given.
    setMeasuredDimension(if (randomWidth) width.toInt() else parentWidth, height)
  }
}
