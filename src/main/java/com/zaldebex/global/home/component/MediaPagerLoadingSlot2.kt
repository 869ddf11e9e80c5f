/*
 * Loading-state slot content for a subcomposed Coil image, which draws MediaPlaceholder; reached
 * through HomeMediaPagerLambdas.loadingSlot2.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object MediaPagerLoadingSlot2 {
    @Composable
    fun renderLoading(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        MediaPlaceholder()
    }
}
