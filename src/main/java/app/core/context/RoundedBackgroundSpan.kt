package app.core.context

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The background covers only the lower part of the line, from 60% of the way between top
        // and bottom down to bottom. It reaches 1px past the measured text on each side.
        val rect = RectF(
            x - 1,
            (top + (bottom - top) * 0.6).toFloat(),
            x + paint.measureText(text, start, end) + 1,
            bottom.toFloat()
        )
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, 12f, 12f, paint) // 배경 (둥근 사각형)

        paint.color = textColor
        text?.let {
            canvas.drawText(it, start, end, x, y.toFloat(), paint) // 텍스트 그리기
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left untouched, so the span keeps the line height the text already has.
        return paint.measureText(text, start, end).roundToInt()
    }
}
