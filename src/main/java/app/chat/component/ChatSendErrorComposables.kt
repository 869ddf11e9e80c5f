/*
 * Keeps reassignable Coil SubcomposeAsyncImage slot lambdas for the loading and error states.
 * loading() and error() return whatever the vars hold when they are called, so a replacement must
 * be assigned before callers fetch it.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ChatSendErrorComposables {
    @JvmField
    var loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        drawGifLoading()
    }

    /**
     * The error slot defaults to the same drawGifLoading() call as the loading slot, so a failed
     * load shows the same content as a load in progress.
     */
    @JvmField
    var errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        drawGifLoading()
    }

    fun loading(): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit {
        return loadingContent
    }

    fun error(): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit {
        return errorContent
    }
}
