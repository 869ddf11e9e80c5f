package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter as b_2
import coil.compose.SubcomposeAsyncImageScope as n_2

// Shared image slot lambdas used by the media pager; every slot shows the preview layout.
object MediaPagerComposables {
    /**
     * Receives a c_3 state but ignores it, showing the preview layout regardless of its contents.
     */
    val lambda1: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        MediaPreViewLayout()
    }

    /**
     * Same preview for b_3 states.
     */
    val lambda2: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        MediaPreViewLayout()
    }

    val lambda3: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        MediaPreViewLayout()
    }

    val lambda4: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        MediaPreViewLayout()
    }
}
