/*
 * Top-level Compose Color constants in 0xAARRGGBB form; each alpha byte is FF, so all of them are
 * opaque.
 */
package palette

import androidx.compose.ui.graphics.Color

// The voice record screen's colours: plain values that tell its parts apart.
val ColorPrimary = Color(0xFF202020)
val ColorPlayTime = Color(0xFF909090)
/**
 * Holds the same value as ColorPrimary but is a separate constant.
 */
val ColorDialogTitle = Color(0xFF202020)
val ColorSubtitle = Color(0xFF606060)
val ColorSliderTrack = Color(0xFFD4D4D4)
val ColorRecordTime = Color(0xFF0162FF)
val ColorRecordRing = Color(0xFFFF3B30)
val ColorHint = Color(0xFFB0B0B0)
val ColorDivider = Color(0xFFE0E0E0)
