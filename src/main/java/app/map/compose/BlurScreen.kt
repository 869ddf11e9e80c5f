/*
 * Fills the available space with a Cloudy layer that gets 25 and empty content, only while
 * showBlur is true; otherwise it emits nothing.
 */
package app.map.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.skydoves.cloudy.Cloudy

@Composable
fun BlurScreen(showBlur: Boolean) {
    if (showBlur) Box(modifier = Modifier.fillMaxSize()) {
        Cloudy(
            Modifier.fillMaxSize(),
            25,
        ) {}
    }
}
