/*
 * Draws a round count badge into a new bitmap for a map marker. The count string picks the badge
 * size and the font size. A white shadowed ring with a filled inner circle is drawn, then the
 * number is centred on it; from 1000 upward the number is shortened to a one-decimal thousands
 * form followed by a small K.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.res.ColorIds
import app.res.ViewIds
import com.zaldebex.global.common_util.extension.dpToPx
import java.util.Locale

/**
 * 클러스터 아이콘 팩토리
 * 클러스터 개수에 따라 아이콘 크기와 폰트 크기를 자동으로 조정합니다.
 */
class ClusterIconFactory(private val context: Context) {

    fun createClusterIcon(clusterCnt: String): Bitmap? {
        // Parsed with toInt, so a non-numeric or out-of-range string throws NumberFormatException,
        // and a negative value falls into the smallest bucket.
        val points = clusterCnt.toInt()

        // 개수 구간별 {아이콘 크기(dp), 폰트 크기(dp)} 매핑
        val (radiusDp, fontSizeSp) = when {
            // Buckets are checked top down. For example, 850 skips the first two and takes 34 and
            // 15, while 12000 reaches the else case and takes 48 and 16.
            points < 10    -> Pair(32f, 13)
            points < 100   -> Pair(32f, 14)
            points < 1000  -> Pair(34f, 15)
            points < 10000 -> Pair(39f, 16)
            else           -> Pair(48f, 16)
        }

        val circleRadius = radiusDp.dpToPx(context)
        val circleOffset = 2.dpToPx(context).toFloat()
        val circleShadow = 4.dpToPx(context).toFloat()
        // circleRadius is used as the whole bitmap width, so the circle centre and its effective
        // radius are both half of it. The extra circleOffset in height leaves room for the
        // downward shadow.
        val offsetCenter = (circleRadius / 2).toFloat()

        // 비트맵 생성 (원 + 그림자 여유)
        val bitmap = Bitmap.createBitmap(circleRadius, circleRadius + circleOffset.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 테두리 Paint
        val strokePaint = Paint().apply {
            isAntiAlias = true
            color       = Color.WHITE
            style       = Paint.Style.FILL_AND_STROKE
            strokeWidth = 2.dpToPx(context).toFloat()
            setShadowLayer(circleShadow, 0f, circleOffset, ContextCompat.getColor(context, ColorIds.shadow))
        }

        // 내부 원 Paint
        val circlePaint = Paint().apply {
            isAntiAlias = true
            color       = ContextCompat.getColor(context, ColorIds.clusterBackground)
            style       = Paint.Style.FILL
        }

        // 테두리 + 내부 원 그리기
        canvas.drawCircle(offsetCenter, offsetCenter, offsetCenter - strokePaint.strokeWidth / 2, strokePaint)
        // The inner circle is inset by a full stroke width while the ring is inset by only half,
        // so the white stroke shows as a border around the coloured fill.
        canvas.drawCircle(offsetCenter, offsetCenter,
            offsetCenter - strokePaint.strokeWidth, circlePaint)

        // 숫자 텍스트 Paint
        val textPaint = Paint().apply {
            isAntiAlias = true
            color       = ContextCompat.getColor(context, ColorIds.clusterText)
            textSize    = fontSizeSp.dpToPx(context).toFloat()
            typeface    = ResourcesCompat.getFont(context, ViewIds.clusterFont)
        }

        // "K" 표기용 작은 Paint
        val kPaint = Paint().apply {
            isAntiAlias = true
            color       = ContextCompat.getColor(context, ColorIds.clusterText)
            textSize    = 12.dpToPx(context).toFloat()
            typeface    = ResourcesCompat.getFont(context, ViewIds.clusterFont)
        }

        if (clusterCnt.toInt() >= 1000) {
            var value = "%.1f".format(Locale.ROOT, clusterCnt.toFloat() / 1000)
            // A trailing .0 is dropped: 2000 formats to 2.0 and becomes 2, while 12345 formats to
            // 12.3 and stays. Locale.ROOT keeps a dot as the decimal separator.
            if (value.endsWith(".0")) value = value.substring(0, value.length - 2)

            val numBound = Rect().apply { textPaint.getTextBounds(value, 0, value.length, this) }
            val kBound   = Rect().apply { kPaint.getTextBounds("K", 0, 1, this) }
            val startX   = offsetCenter - (numBound.width() + kBound.width()) / 2
            // The baseline sits half the text-bounds height below the centre, which roughly
            // centres the digits vertically. The K then starts right after the number's measured
            // width.
            val baseY    = offsetCenter + numBound.height() / 2
            canvas.drawText(value, startX, baseY, textPaint)   // 숫자
            canvas.drawText("K", startX + numBound.width(), baseY, kPaint)
        } else {
            val numBound = Rect().apply { textPaint.getTextBounds(clusterCnt, 0, clusterCnt.length, this) }

            val startX   = offsetCenter - numBound.width() / 2
            val baseY    = offsetCenter + numBound.height() / 2
            canvas.drawText(clusterCnt, startX, baseY, textPaint)
        }

        return bitmap
    }
}
