package app.ui.image

import androidx.compose.runtime.Composable
import app.chat.component.ImageLoadingAnimation
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/** The loading slot of a chat thumbnail (SubcomposeAsyncImage's `loading`): the image loading box. */
val thumbnailLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    ImageLoadingAnimation()
}
