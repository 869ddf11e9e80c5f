// Stand-in for Compose UI's text style values: plain values.
package androidx.compose.ui.text.style

import android.view.Gravity

enum class TextAlign(val gravity: Int) {
    /**
     * Justify maps to start gravity here, leaving lines ragged; Compose stretches every line but
     * the last.
     */
    Left(Gravity.LEFT), Right(Gravity.RIGHT), Center(Gravity.CENTER_HORIZONTAL), Justify(Gravity.START),
    Start(Gravity.START), End(Gravity.END);

    companion object
}

enum class TextOverflow {
    Clip, Ellipsis, Visible;

    companion object
}

class TextDecoration private constructor(val mask: Int) {
    operator fun plus(decoration: TextDecoration) = TextDecoration(mask or decoration.mask)
    override fun equals(other: Any?) = other is TextDecoration && other.mask == mask
    override fun hashCode() = mask

    companion object {
        val None = TextDecoration(0)
        val Underline = TextDecoration(1)
        val LineThrough = TextDecoration(2)
    }
}

class LineHeightStyle(val alignment: Alignment, val trim: Trim) {
    enum class Alignment { Top, Center, Proportional, Bottom }
    enum class Trim { FirstLineTop, LastLineBottom, Both, None }

    companion object {
        val Default = LineHeightStyle(Alignment.Proportional, Trim.Both)
        val Unset = Default
    }
}
