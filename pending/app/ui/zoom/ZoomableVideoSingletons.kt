/*
 * Two shared composable slot lambdas for a subcomposed async image's loading and error states;
 * both show the video loading placeholder, so an error looks the same as loading.
 */
package app.ui.zoom

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ZoomableVideoSingletons {
  @JvmField
  val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { showVideoLoadingPlaceholder() }

  @JvmField
  val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    showVideoLoadingPlaceholder()
  }
}
