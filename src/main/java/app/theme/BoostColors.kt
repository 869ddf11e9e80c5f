/*
 * Top-level Color constants written as ARGB hex, each with alpha FF so fully opaque, readable from
 * anywhere in this package.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** The named colours of the map's boost button: its face, border, progress ring, glow, shadow and time text. */
val BrownishSkin = Color(0xFFF1C27D)
val MutedGreen = Color(0xFF8A9A5B)
val BurntOrange = Color(0xFFCC5500)
val LuminousGold = Color(0xFFFFD700)
val ForestGreen = Color(0xFF228B22)
val DeepSapphireBlack = Color(0xFF0A1128)
