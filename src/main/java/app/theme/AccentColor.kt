package app.theme

import androidx.compose.ui.graphics.Color

/** The app's accent, HoneyColors' primary yellow (the join stage 3 finish dialog's title). */
val AccentColor: Color get() = HoneyColors.getProfileBorderColor()
