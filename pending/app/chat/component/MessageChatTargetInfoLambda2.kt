/*
 * Draws the same AdContainerBinding.ImagePlaceholder as its sibling renderers, but its state
 * parameter is typed b_3, not c_3.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope
import n.b_2.c_2.b_3

internal object MessageChatTargetInfoLambda2 {
    @Composable
    fun render(it: SubcomposeAsyncImageScope, state: b_3) {
        AdContainerBinding.ImagePlaceholder()
    }
}
