package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope as n_2

internal object MediaPagerLoadingSlot2 {
    @Composable
    fun renderLoading(scope: n_2, state: AsyncImagePainter.State.Loading) {
        MediaPlaceholder()
    }
}
