/*
 * Shows the dim, click-blocking overlay inside the theme's no-ripple wrapper.
 */
package app.map.compose

import androidx.compose.runtime.Composable
import app.theme.HoneyTheme

/**
 * 어두운 백그라운드(클릭 차단 포함)
 */
@Composable
fun DimScreen() {
    HoneyTheme.NoRippleTheme(DimScreenSingletons.dimOverlayLambda)
}
