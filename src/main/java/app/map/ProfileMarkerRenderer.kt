/*
 * Builds a circular profile marker bitmap for a map cluster item, sometimes with a name-and-age
 * label below it. renderMarker switches to the IO dispatcher and blocks on a Glide load of the
 * member photo, or a gender default. It then draws a gender-colored ring with a drop shadow and
 * the cropped photo on a Canvas. The memNo held by the renderer picks the path: a marker whose
 * memNo differs gets the label and a taller bitmap, while an equal one gets the bare circle, so
 * setMemNo should be called before rendering.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.common_util.extension.dpToPx

import app.res.ColorIds
import app.res.ViewIds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileMarkerRenderer(private val context: Context) {

    /**
     * Compared against each marker's memNo in renderMarker, and markers carrying the same value
     * are drawn without a label. It starts at 0, so until setMemNo is called only markers with
     * memNo 0 skip the label.
     */
    private var memNo = 0

    fun getMemNo(): Int = memNo

    fun setMemNo(value: Int) {
        memNo = value
    }

    /**
     * An empty url is replaced by one of two default images: gender "m" selects one, and any other
     * gender string, including an empty one, selects the other. Non-empty urls pass through
     * unchanged.
     */
    private fun photoUrlOrDefault(url: String, gender: String): String {
        return when {
            url == "" -> if (gender == "m")
                "https://images.example/app/common/img_pf_none_man.png"
            else
                "https://images.example/app/common/img_pf_none_woman.png"
            else -> url
        }
    }

    /**
     * Uses the same two-way split as photoUrlOrDefault: only "m" maps to the male color, and every
     * other value maps to the female color.
     */
    private fun genderResId(gender: String): Int {
        return if (gender == "m") ColorIds.genderMale else ColorIds.genderFemale
    }

    /**
     * Returns null when anything in the load or drawing throws an Exception. onIconLoaded runs in
     * both cases, after the IO block has finished.
     */
    suspend fun renderMarker(markerData: BaseMarkerData.DetailClusterMarkerData, onIconLoaded: (BaseMarkerData.DetailClusterMarkerData)->Unit): Bitmap? {
        return withContext(Dispatchers.IO) {
            return@withContext  try {
                // submit().get() blocks the current thread until Glide delivers, which is why the
                // body runs on Dispatchers.IO. The photo is circle-cropped at 48dp, equal to
                // imageRadius * 2, so it fits inside the ring.
                val markerImage = Glide.with(context)
                    .asBitmap()
                    .load(photoUrlOrDefault(markerData.photoUrl, markerData.gender))
                    .circleCrop()
                    .override(dpToPx(48, context))
                    .submit()
                    .get()

                // The outer circle is 52dp wide, so radius is 26dp, and the 48dp photo centered
                // inside leaves a 2dp ring of gender color around it.
                val circleRadius = dpToPx(52, context) / 2
                val radius = circleRadius.toFloat()
                val borderWidth = dpToPx(2, context).toFloat()
                val shadowRadius = dpToPx(4, context).toFloat()

                // 외곽선 원
                val outerCirclePaint = Paint().apply {
                    isAntiAlias = true
                    color = ContextCompat.getColor(context, genderResId(markerData.gender))
                    style = Paint.Style.FILL
                    // The shadow blurs 4dp and falls borderWidth (2dp) downward. The bare-circle
                    // bitmap is exactly borderWidth taller than the diameter, matching this
                    // offset.
                    setShadowLayer(
                        shadowRadius, // Blur
                        0f, // X Offset
                        borderWidth, // Y offset
                        ContextCompat.getColor(context, ColorIds.markerShadow)
                    )
                }

                // 26dp minus 2dp gives 24dp, half the photo's width, so drawing the photo at the
                // center minus imageRadius centers it.
                val imageRadius = radius - dpToPx(2, context)

                // 내부 이미지
                val imagePaint = Paint().apply {
                    this.isAntiAlias = true
                }

                 if (memNo != markerData.memNo) {
                    val textPaint = Paint().apply {
                        isAntiAlias = true
                        color = ContextCompat.getColor(context, genderResId(markerData.gender))
                        typeface = ResourcesCompat.getFont(context, ViewIds.labelFont)
                        textSize = dpToPx(12, context).toFloat()
                    }

                    val text = "${markerData.memNick} (${markerData.age})"
                    val bounds = Rect()
                    textPaint.getTextBounds(text, 0, text.length, bounds)
                    // The label width is the measured text width plus 8dp padding on each side,
                    // and the text is later drawn 8dp in from the label's left edge.
                    val bgWidth = (bounds.width() + dpToPx(16, context)).toFloat()
                    // The label counts as long when it is wider than the 52dp circle. For example,
                    // 60dp of text gives a 76dp label, so the bitmap widens to 76dp and the circle
                    // is centered over it. With 30dp of text the label is 46dp, so the bitmap
                    // stays 52dp and the label is centered under the circle.
                    val isLongBackground = bgWidth > radius * 2

                    val backgroundPaint = Paint().apply {
                        isAntiAlias = true
                        color = ContextCompat.getColor(context, ColorIds.labelBackground)
                        style = Paint.Style.FILL
                    }

                    // Both variants sit 4dp below the circle and are the text height plus 8dp
                    // tall. The short variant's left edge is radius minus half the text width
                    // minus 8dp, which centers it on the circle. bounds.width() / 2 is integer
                    // division, so an odd width shifts it by half a pixel.
                    val bgRect = if (isLongBackground)
                        RectF(
                            0f,
                            dpToPx(4, context) + radius * 2,
                            bounds.width()
                                .toFloat() + dpToPx(16, context),
                            dpToPx(4, context) + radius * 2 + bounds.height() + dpToPx(8, context)
                        )
                    else
                        RectF(
                            radius - (bounds.width() / 2) - dpToPx(8, context),
                            dpToPx(4, context) + radius * 2,
                            radius - (bounds.width() / 2) - dpToPx(8, context) + bounds.width() + dpToPx(16, context),
                            dpToPx(4, context) + radius * 2 + bounds.height() + dpToPx(8, context)
                        )

                    val borderPaint = Paint().apply {
                        isAntiAlias = true
                        color = ContextCompat.getColor(context, ColorIds.labelBorder)
                        style = Paint.Style.STROKE
                        strokeWidth = dpToPx(1, context).toFloat()
                    }

                    // This matches bgRect, so the 1dp stroke lies exactly on the filled label's
                    // edge.
                    val borderRect = if (isLongBackground)
                        RectF(
                            0f,
                            dpToPx(4, context) + radius * 2,
                            bounds.width()
                                .toFloat() + dpToPx(16, context),
                            dpToPx(4, context) + radius * 2 + bounds.height() + dpToPx(8, context)
                        )
                    else
                        RectF(
                            radius - (bounds.width() / 2) - dpToPx(8, context),
                            dpToPx(4, context) + radius * 2,
                            radius - (bounds.width() / 2) - dpToPx(8, context) + bounds.width() + dpToPx(16, context),
                            dpToPx(4, context) + radius * 2 + bounds.height() + dpToPx(8, context)
                        )

                    // The height is the 4dp gap plus the circle diameter plus the label height, so
                    // the label's bottom lands on the bitmap's bottom edge. Only the width depends
                    // on isLongBackground.
                    val bitmap = if (isLongBackground) {
                        Bitmap.createBitmap(
                            borderRect.width().toInt(),
                            (dpToPx(4, context) + radius * 2 + borderRect.height()).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            (radius * 2).toInt(),
                            (dpToPx(4, context) + radius * 2 + borderRect.height()).toInt(),
                            Bitmap.Config.ARGB_8888
                        )
                    }

                    val canvas = Canvas(bitmap)
                    if (isLongBackground) {
                        // radius + (width / 2 - radius) reduces to width / 2, which centers the
                        // circle horizontally on the wider bitmap.
                        canvas.drawCircle(
                            radius + (borderRect.width() / 2 - radius),
                            radius,
                            radius,
                            outerCirclePaint
                        )
                        // The photo's top is at 2dp, which equals radius minus imageRadius, so it
                        // is vertically centered in the circle as in the short branch.
                        canvas.drawBitmap(
                            markerImage,
                            borderRect.width() / 2 - imageRadius,
                            dpToPx(2, context).toFloat(),
                            imagePaint
                        )

                        // The fill is drawn before the stroke so the border stays on top, and both
                        // use an 8dp corner radius.
                        canvas.drawRoundRect(
                            bgRect,
                            dpToPx(8, context).toFloat(),
                            dpToPx(8, context).toFloat(),
                            backgroundPaint
                        )
                        canvas.drawRoundRect(
                            borderRect,
                            dpToPx(8, context).toFloat(),
                            dpToPx(8, context).toFloat(),
                            borderPaint
                        )
                        // The baseline sits bounds.height() plus 2dp below the label's top edge,
                        // which is at the diameter plus 4dp.
                        canvas.drawText(
                            text,
                            dpToPx(8, context).toFloat(),
                            radius * 2 + dpToPx(6, context) + bounds.height(),
                            textPaint
                        )
                    } else {
                        // 외곽 원 그리기
                        canvas.drawCircle(radius, radius, radius, outerCirclePaint)
                        // 이미지 그리기
                        canvas.drawBitmap(
                            markerImage,
                            radius - imageRadius,
                            radius - imageRadius,
                            imagePaint
                        )

                        canvas.drawRoundRect(
                            bgRect,
                            dpToPx(8, context).toFloat(),
                            dpToPx(8, context).toFloat(),
                            backgroundPaint
                        )
                        canvas.drawRoundRect(
                            borderRect,
                            dpToPx(8, context).toFloat(),
                            dpToPx(8, context).toFloat(),
                            borderPaint
                        )
                        // radius - borderRect.width() / 2 is the label's left edge in this branch,
                        // so the text again starts 8dp inside it.
                        canvas.drawText(
                            text,
                            radius - borderRect.width() / 2 + dpToPx(8, context),
                            radius * 2 + dpToPx(6, context) + bounds.height(),
                            textPaint
                        )
                    }
                    bitmap
                }else{
                     // Draws the bare circle for markers whose memNo equals the renderer's. The
                     // width is the diameter, and the height adds borderWidth below it.
                     val bitmap = Bitmap.createBitmap((radius*2).toInt(), (radius*2+borderWidth).toInt(), Bitmap.Config.ARGB_8888)

                     val canvas = Canvas(bitmap)
                     // 외곽 원 그리기
                     canvas.drawCircle(radius, radius, radius, outerCirclePaint)
                     val x = radius - imageRadius
                     val y = radius - imageRadius

                     // 이미지 그리기
                     canvas.drawBitmap(markerImage, x, y, imagePaint)
                     bitmap
                }
            } catch (e: Exception) {
                // Any Exception thrown while loading or drawing ends here: the stack trace is
                // printed and the marker comes back as null.
                e.printStackTrace()
                    null
            }
        }.also {
            // Receives the input markerData, not the bitmap, and fires after withContext returns,
            // whether the result is a bitmap or null.
            onIconLoaded(markerData)
        }
    }
}
