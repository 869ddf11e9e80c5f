/*
 * Holds one shared composable lambda that draws a 16dp-tall spacer as a lazy-list item, so every
 * caller reuses the same instance.
 */
package app.messagechat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ChatScreenSingletons {
    internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
