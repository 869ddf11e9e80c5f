/*
 * Fills a grid image slot with the loading animation while its image is still loading.
 */
package like.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

@Composable
fun SubcomposeAsyncImageScope.LikeListGridItemLoading(it: AsyncImagePainter.State.Loading) {
    ImageLoadingAnimation()
}
