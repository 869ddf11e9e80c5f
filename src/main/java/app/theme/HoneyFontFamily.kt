package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font family, the one HoneyTypography builds from its three weights.
 */
val HoneyFontFamily: FontFamily get() = HoneyTypography.getFontFamily()
