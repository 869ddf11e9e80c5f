package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Both lambdas show the same loading animation, whichever of the two AsyncImagePainter.State types is
 * passed.
 */
object UpListRowSingletons {
  val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
      {
        ImageLoadingAnimation()
      }

  val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
      {
        ImageLoadingAnimation()
      }
}
