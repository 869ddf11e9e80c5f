/*
 * Supplies a lambda for Coil's subcomposed loading slot; it ignores the Loading state it is given
 * and just calls ImageLoadingAnimation.
 */
package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * As an object member, the lambda is created once and shared by every caller.
 */
object ChatAdminDeletedAboutMeSingletons {
    // Placeholder shown while the image is loading
    val ChatAdminDeletedAboutMe: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ImageLoadingAnimation()
    }
}
