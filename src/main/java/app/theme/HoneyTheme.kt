/*
 * Wraps Compose content in MaterialTheme using the Material colours from HoneyColors and the
 * typography from HoneyTypography. It also offers a separate wrapper that overrides the ripple
 * theme through a composition local.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object HoneyTheme {

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = HoneyDefaultTheme(content)

    @Composable
    fun HoneyDefaultTheme(content: @Composable () -> Unit) {
        MaterialTheme(
            colors = HoneyColors.getMaterialColors(),
            typography = HoneyTypography.getTypography(),
            content = content
        )
    }

    @Composable
    fun NoRippleTheme(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme.INSTANCE, content = content)
    }
}
