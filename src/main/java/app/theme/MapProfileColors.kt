package app.theme

import androidx.compose.ui.graphics.Color

/** The map profile card's background. */
val HoneyColors.color27: Color get() = HoneyColors.color1
