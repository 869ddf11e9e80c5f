package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope as n_2

internal object MediaPagerSuccessSlot1 {
    @Composable
    fun renderSuccess(scope: n_2, state: AsyncImagePainter.State.Success) {
        MediaPlaceholder()
    }
}
