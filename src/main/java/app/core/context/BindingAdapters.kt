/*
 * Data-binding adapters that let layout XML set colours, images, HTML text, hints, margins,
 * visibility and stroked rounded images through custom attributes named by the constants below.
 * The binding library finds each static method by its @BindingAdapter name and calls it when the
 * bound expression changes. Colour and string arguments are resource IDs resolved through the
 * view's resources, and sizes arrive in dp and are converted to pixels.
 */
package app.core.context

import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import app.res.ColorIds
import com.bumptech.glide.Glide
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.highlightText
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.common_util.extension.loadUrlRounded

/**
 * Each value is the XML attribute name, such as app:backgroundRes, that routes to the adapter
 * annotated with it.
 */
const val BACKGROUND_COLOR_RES_ATTR = "backgroundRes"
const val BACKGROUND_COLOR_TINT_RES_ATTR = "backgroundTintRes"
const val IMAGE_RES_ATTR = "srcRes"
const val TEXT_HTML_ATTR = "htmlText"
const val TEXT_COLOR_RES_ATTR = "textColorRes"
const val TEXT_COLOR_HEX_ATTR = "textColorHex"
const val HINT_RES_ATTR = "hintRes"
const val MARGIN_END_DP = "layout_marginEnd_dp"
const val CLIP_TO_OUTLINE_ENABLED_ATTR = "clipToOutline"
const val IMAGE_STROKE_URL = "strokeImg"

object BindingAdapters {

    @BindingAdapter(BACKGROUND_COLOR_RES_ATTR)
    @JvmStatic
    fun setBackgroundColorRes(view: View, @ColorRes colorRes: Int) {
        view.setBackgroundColor(view.resources.getColor(colorRes, null))
    }

    @BindingAdapter(BACKGROUND_COLOR_TINT_RES_ATTR)
    @JvmStatic
    fun setBackgroundTintRes(view: View, @ColorRes colorRes: Int) {
        view.backgroundTintList = view.resources.getColorStateList(colorRes, null)
    }

    @BindingAdapter(CLIP_TO_OUTLINE_ENABLED_ATTR)
    @JvmStatic
    fun setClipToOutlineEnabled(view: View, enabled: Boolean) {
        view.clipToOutline = enabled
    }

    @BindingAdapter(IMAGE_RES_ATTR)
    @JvmStatic
    fun ImageView.loadImageRes(@DrawableRes resId: Int) {
        // Zero means no resource, as with an unset attribute, so nothing is loaded and the current
        // image stays.
        if (resId == 0) return
        Glide.with(context).asBitmap().load(resId).into(this)
    }

    @BindingAdapter(TEXT_HTML_ATTR)
    @JvmStatic
    fun setHtmlText(view: TextView, string: String) {
        view.text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
    }

    @BindingAdapter(MARGIN_END_DP)
    @JvmStatic
    fun View.setMarginEnd(end: Float) {
        // Only margin-capable layout params are changed; other views are skipped silently. The dp
        // value is converted with dpToPx and written to rightMargin.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginParams = layoutParams as ViewGroup.MarginLayoutParams
            marginParams.rightMargin = end.dpToPx(context)
        }
    }

    @BindingAdapter(HINT_RES_ATTR)
    @JvmStatic
    fun clearAndSetHintRes(view: EditText, @StringRes hintRes: Int) {
        if (hintRes == 0) return
        // The text is cleared first because an EditText shows its hint only while it is empty.
        view.text.clear()
        view.hint = view.context.getString(hintRes)
    }

    /**
     * Six attributes: strokeImg_url, _color, _lt, _rt, _rb and _lb. With requireAll false any of
     * them may be omitted; an omitted radius arrives as 0f and an omitted colour as null.
     */
    @BindingAdapter(value = [
        IMAGE_STROKE_URL + "_url",
        IMAGE_STROKE_URL + "_color",
        IMAGE_STROKE_URL + "_lt",
        IMAGE_STROKE_URL + "_rt",
        IMAGE_STROKE_URL + "_rb",
        IMAGE_STROKE_URL + "_lb"]
        , requireAll = false)
    @JvmStatic
    fun setImageWithStroke(
        view: ImageView,
        url: String?,
        @ColorInt color: Int?,
        radiusLeftTop: Float,
        radiusRightTop: Float,
        radiusRightBottom: Float,
        radiusLeftBottom: Float
    ) {
        // A white colour skips loading altogether. A null colour is not equal to white, so it
        // still loads. Each corner radius is converted from dp to pixels first.
        if (color != Color.WHITE) {
            view.loadUrlRounded(
                url,
                radiusLeftTop.dpToPx(view.context).toFloat(),
                radiusRightTop.dpToPx(view.context).toFloat(),
                radiusRightBottom.dpToPx(view.context).toFloat(),
                radiusLeftBottom.dpToPx(view.context).toFloat(),
                color
            )
        }
    }

    @BindingAdapter(TEXT_COLOR_RES_ATTR)
    @JvmStatic
    fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(view.resources.getColor(colorRes, null))
    }

    @BindingAdapter(TEXT_COLOR_HEX_ATTR)
    @JvmStatic
    fun TextView.setTextColorHex(hex: String?) {
        if (hex.isValidString()) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else.
            this.setTextColor(Color.parseColor(hex))
        }
    }

    @BindingAdapter("highlightText")
    @JvmStatic
    fun TextView.highlightText(@ColorRes colorRes: Int) {
        // The highlighted text is the view's whole current text, so all of it becomes bold on the
        // ColorIds.ff1d87 background.
        this.highlightText(
            textColor = resources.getColor(colorRes, null),
            highlightText = text.toString(),
            backgroundColor = resources.getColor(ColorIds.ff1d87, null),
            withBackground = true,
            bold = true
        )
    }

    @BindingAdapter("setVisible")
    @JvmStatic
    fun View.setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
