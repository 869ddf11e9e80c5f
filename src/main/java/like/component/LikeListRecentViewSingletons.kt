/*
 * Holds two composable slot lambdas for a Coil subcomposed image; both draw ImageLoadingAnimation,
 * so the loading and error states look alike.
 */
package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object LikeListRecentViewSingletons {
  val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
      {
        ImageLoadingAnimation()
      }

  /**
   * A failed load shows the same loading animation, with no separate error visual.
   */
  val lambda2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
      {
        ImageLoadingAnimation()
      }
}
