/*
 * Holds four Coil subcompose slot lambdas, two for Success and two for Loading, each forwarding
 * its receiver scope and state to a matching slot object's render function.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object HomeMediaPagerLambdas {
    /**
     * Stored as vals so each slot keeps one lambda instance for reuse.
     */
    val successSlot1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
        { MediaPagerSuccessSlot1.renderSuccess(this, it) }

    val loadingSlot2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { MediaPagerLoadingSlot2.renderLoading(this, it) }

    val successSlot3: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
        { MediaPagerSuccessSlot3.renderSuccess(this, it) }

    val loadingSlot4: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { MediaPagerLoadingSlot4.renderLoading(this, it) }
}
