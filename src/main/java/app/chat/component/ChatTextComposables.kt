/*
 * Keeps a reassignable Coil loading-state slot that defaults to ImageLoadingAnimation(). loading()
 * returns the current value, so earlier reassignments win.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ChatTextComposables {
    @JvmField
    var loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ImageLoadingAnimation()
    }

    fun loading(): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit {
        return loadingContent
    }
}
