package app.chat.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter as b_2
import coil.compose.SubcomposeAsyncImageScope as n_2

/**
 * Held in an object, so every use shares one lambda instance.
 */
object ChatAdminDeletedAboutMeSingletons {
    // Placeholder shown while the image is loading
    val ChatAdminDeletedAboutMe: @Composable n_2.(b_2.State.Loading) -> Unit = {
        ImageLoadingAnimation()
    }
}
