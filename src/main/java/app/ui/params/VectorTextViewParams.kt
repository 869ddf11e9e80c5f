/*
 * Holds the settings for a text view's compound drawables as a mutable value object. For each edge
 * it keeps a resource id and a Drawable, both nullable. It also keeps sizing, padding, tint, RTL
 * and content description values. Every field takes part in equals, hashCode and toString, so two
 * instances match only when all eighteen fields agree.
 */
package app.ui.params

import android.graphics.drawable.Drawable

/**
 * Each edge has both a resource id and a Drawable slot, and this class never clears one when the
 * other is set. compoundDrawablePadding, iconWidth and iconHeight are vals. Content description,
 * tint, padding resource and the size resources have no setters here, so they are only set through
 * the constructor.
 */
class VectorTextViewParams(
    private var drawableStartRes: Int? = null,
    private var drawableEndRes: Int? = null,
    private var drawableBottomRes: Int? = null,
    private var drawableTopRes: Int? = null,
    private var drawableStart: Drawable? = null,
    private var drawableEnd: Drawable? = null,
    private var drawableBottom: Drawable? = null,
    private var drawableTop: Drawable? = null,
    private var isRtlLayout: Boolean = false,
    private var contentDescription: CharSequence = "",
    private val compoundDrawablePadding: Int? = null,
    private val iconWidth: Int? = null,
    private val iconHeight: Int? = null,
    private var compoundDrawablePaddingRes: Int? = null,
    private var tintColor: Int? = null,
    private var widthRes: Int? = null,
    private var heightRes: Int? = null,
    private var squareSizeRes: Int? = null
) {
    /**
     * This setter and the drawable setters below change fields that equals and hashCode read. An
     * instance mutated while stored as a HashMap key or in a HashSet can no longer be found by
     * lookup.
     */
    fun setRtlLayout(isRtlLayout: Boolean) {
        this.isRtlLayout = isRtlLayout
    }

    fun getCompoundDrawablePadding(): Int? = compoundDrawablePadding

    fun getCompoundDrawablePaddingRes(): Int? = compoundDrawablePaddingRes

    fun getContentDescription(): CharSequence = contentDescription

    fun getDrawableBottom(): Drawable? = drawableBottom

    fun getDrawableBottomRes(): Int? = drawableBottomRes

    fun getDrawableEnd(): Drawable? = drawableEnd

    fun getDrawableEndRes(): Int? = drawableEndRes

    fun getDrawableStart(): Drawable? = drawableStart

    fun getDrawableStartRes(): Int? = drawableStartRes

    fun getDrawableTop(): Drawable? = drawableTop

    fun getDrawableTopRes(): Int? = drawableTopRes

    fun getHeightRes(): Int? = heightRes

    fun getIconHeight(): Int? = iconHeight

    fun getIconWidth(): Int? = iconWidth

    fun getSquareSizeRes(): Int? = squareSizeRes

    fun getTintColor(): Int? = tintColor

    fun getWidthRes(): Int? = widthRes

    fun isRtlLayout(): Boolean = isRtlLayout

    fun setDrawableBottom(drawableBottom: Drawable?) {
        this.drawableBottom = drawableBottom
    }

    fun setDrawableBottomRes(drawableBottomRes: Int?) {
        this.drawableBottomRes = drawableBottomRes
    }

    fun setDrawableEnd(drawableEnd: Drawable?) {
        this.drawableEnd = drawableEnd
    }

    fun setDrawableEndRes(drawableEndRes: Int?) {
        this.drawableEndRes = drawableEndRes
    }

    fun setDrawableStart(drawableStart: Drawable?) {
        this.drawableStart = drawableStart
    }

    fun setDrawableStartRes(drawableStartRes: Int?) {
        this.drawableStartRes = drawableStartRes
    }

    fun setDrawableTop(drawableTop: Drawable?) {
        this.drawableTop = drawableTop
    }

    fun setDrawableTopRes(drawableTopRes: Int?) {
        this.drawableTopRes = drawableTopRes
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. Drawables
     * are compared with their own equals rather than by the image they draw. Any subclass instance
     * passes the type check, since the check uses `is`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false
        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same eighteen fields that equals checks, which
     * keeps equal instances on equal hashes. Null fields contribute 0 through Kotlin's nullable
     * hashCode. Int arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = drawableStartRes.hashCode()
        result = 31 * result + drawableEndRes.hashCode()
        result = 31 * result + drawableBottomRes.hashCode()
        result = 31 * result + drawableTopRes.hashCode()
        result = 31 * result + drawableStart.hashCode()
        result = 31 * result + drawableEnd.hashCode()
        result = 31 * result + drawableBottom.hashCode()
        result = 31 * result + drawableTop.hashCode()
        // The Boolean contributes 1 or 0. Nine more fields are folded in after it, so two
        // instances that differ only in RTL have hashes that differ by 31 to the ninth power,
        // wrapped to Int.
        result = 31 * result + (if (isRtlLayout) 1 else 0)
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + compoundDrawablePadding.hashCode()
        result = 31 * result + iconWidth.hashCode()
        result = 31 * result + iconHeight.hashCode()
        result = 31 * result + compoundDrawablePaddingRes.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + widthRes.hashCode()
        result = 31 * result + heightRes.hashCode()
        result = 31 * result + squareSizeRes.hashCode()

        return result
    }

    /**
     * Prints each field with its name in declaration order. Drawables appear through their own
     * toString, and a null field prints as "null".
     */
    override fun toString(): String {
        return "VectorTextViewParams(" +
                "drawableStartRes=$drawableStartRes, " +
                "drawableEndRes=$drawableEndRes, " +
                "drawableBottomRes=$drawableBottomRes, " +
                "drawableTopRes=$drawableTopRes, " +
                "drawableStart=$drawableStart, " +
                "drawableEnd=$drawableEnd, " +
                "drawableBottom=$drawableBottom, " +
                "drawableTop=$drawableTop, " +
                "isRtlLayout=$isRtlLayout, " +
                "contentDescription=$contentDescription, " +
                "compoundDrawablePadding=$compoundDrawablePadding, " +
                "iconWidth=$iconWidth, " +
                "iconHeight=$iconHeight, " +
                "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
                "tintColor=$tintColor, " +
                "widthRes=$widthRes, " +
                "heightRes=$heightRes, " +
                "squareSizeRes=$squareSizeRes" +
                ")"
    }
}
