package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter as b_2
import coil.compose.SubcomposeAsyncImageScope as n_2

/**
 * Each lambda is created once and reused, so every call site gets the same instance instead of
 * allocating a new one per composition.
 */
object LikeListRecentViewSingletons {
  val lambda1: @Composable n_2.(b_2.State.Loading) -> Unit =
      {
        ImageLoadingAnimation()
      }

  val lambda2: @Composable n_2.(b_2.State.Error) -> Unit =
      {
        ImageLoadingAnimation()
      }
}
