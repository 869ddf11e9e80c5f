/*
 * Shows the loading animation when a grid image fails, so failure looks like loading.
 */
package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImageScope.LikeListGridItemError(it: AsyncImagePainter.State.Error) {
    ImageLoadingAnimation()
}
