/*
 * Appends an amount followed by the amber icon to a spannable, and skips zero. The value is shown
 * negated, and an ImageSpan covers the placeholder.
 */
package app.dialog2

import android.content.Context
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import app.res.DrawableIds

fun SpannableStringBuilder.appendAmber(
    context: Context,
    value: Int
): SpannableStringBuilder {

    val resolved = value.takeIf { it != 0 } ?: return this

    val bitmap = BitmapFactory.decodeResource(context.resources, DrawableIds.amberIcon)
    val span = ImageSpan(context, bitmap)

    // For a value of 5 the token is "(-5@)", and the span covers index 3 only.
    val token = "(${-resolved}@)"
    // The "@" placeholder is drawn as the amber icon.
    val index = token.indexOf("@")
    val amberText = SpannableStringBuilder(token)
    amberText.setSpan(span, index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    return append(amberText)
}
