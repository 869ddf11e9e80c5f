package com.zaldebex.global.home.component

import androidx.compose.runtime.Composable

object HomeMediaPagerLambdas {
    /**
     * Both success slots and both loading slots currently render the same placeholder.
     */
    val successSlot1: @Composable n.n_2.(n.b_2.c_2.c_3) -> Unit =
        { MediaPagerSuccessSlot1.renderSuccess(this, it) }

    val loadingSlot2: @Composable n.n_2.(n.b_2.c_2.b_3) -> Unit =
        { MediaPagerLoadingSlot2.renderLoading(this, it) }

    val successSlot3: @Composable n.n_2.(n.b_2.c_2.c_3) -> Unit =
        { MediaPagerSuccessSlot3.renderSuccess(this, it) }

    val loadingSlot4: @Composable n.n_2.(n.b_2.c_2.b_3) -> Unit =
        { MediaPagerLoadingSlot4.renderLoading(this, it) }
}
