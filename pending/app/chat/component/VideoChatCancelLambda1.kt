/*
 * Renders AdContainerBinding.ImagePlaceholder as a composable for a scope and c_3 state, and what
 * it draws depends on neither value.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import n.b_2.c_2.c_3

internal object VideoChatCancelLambda1 {
    @Composable
    fun render(it: SubcomposeAsyncImageScope, state: c_3) {
        AdContainerBinding.ImagePlaceholder()
    }
}
