/*
 * Two shared composable slot lambdas, for the loading and the error state of a subcomposed async
 * image, both draw the same loading placeholder.
 */
package app.ui.zoom

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ZoomableImageSingletons {
  @JvmField
  val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { showLoadingPlaceholder() }

  @JvmField
  val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { showLoadingPlaceholder() }
}
