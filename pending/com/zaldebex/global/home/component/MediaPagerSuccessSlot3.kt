package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope as n_2

internal object MediaPagerSuccessSlot3 {
    @Composable
    fun renderSuccess(scope: n_2, state: n.b_2.c_2.c_3) {
        MediaPlaceholder()
    }
}
