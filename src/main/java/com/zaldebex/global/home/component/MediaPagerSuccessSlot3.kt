/*
 * Success-state slot content for a subcomposed Coil image, which draws MediaPlaceholder; reached
 * through HomeMediaPagerLambdas.successSlot3.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object MediaPagerSuccessSlot3 {
    @Composable
    fun renderSuccess(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Success) {
        MediaPlaceholder()
    }
}
