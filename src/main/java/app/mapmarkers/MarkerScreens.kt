/*
 * Provides a blind marker screen composable that fills all available space with plain white and
 * draws no other content.
 */
package app.mapmarkers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object MarkerScreens {

    @Composable
    fun blindMarkerScreen() {
        Box(modifier = Modifier.fillMaxSize().background(Color.White))
    }
}
