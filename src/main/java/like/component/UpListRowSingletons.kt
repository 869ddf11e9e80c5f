package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter as b_2
import coil.compose.SubcomposeAsyncImageScope as n_2

/**
 * Both lambdas show the same loading animation, whichever of the two b_2.c_2 receiver types is
 * passed.
 */
object UpListRowSingletons {
  val lambda1: @Composable n_2.(b_2.State.Loading) -> Unit =
      {
        ImageLoadingAnimation()
      }

  val lambda2: @Composable n_2.(b_2.State.Error) -> Unit =
      {
        ImageLoadingAnimation()
      }
}
