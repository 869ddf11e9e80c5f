package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope as n_2

internal object MediaPagerLoadingSlot2 {
    @Composable
    fun renderLoading(scope: n_2, state: n.b_2.c_2.b_3) {
        MediaPlaceholder()
    }
}
