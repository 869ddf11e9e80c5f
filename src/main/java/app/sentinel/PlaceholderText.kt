/*
 * Draws one line of text through HoneyText, optionally with a dash in place of blank text.
 */
package app.sentinel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** What a [PlaceholderText] shows while its text is blank: nothing, or a dash. */
enum class Placeholder { NONE, DASH }

/** A one-line text. */
@Composable
fun PlaceholderText(text: String, fontSize: Dp, color: Color, placeholder: Placeholder) {
    // isBlank also counts whitespace-only text, so "  " with DASH shows "-", while NONE passes the
    // original text through unchanged.
    HoneyText(text = if (text.isBlank() && placeholder == Placeholder.DASH) "-" else text, color = color, fontSize = fontSize, maxLines = 1)
}
