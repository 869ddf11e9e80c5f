package com.zaldebex.global.feature_message_profile_compose.component

import androidx.compose.runtime.Composable
import n.b_2.c_2.b_3
import n.b_2.c_2.c_3
import coil.compose.SubcomposeAsyncImageScope as n_2

/**
 * The four lambdas share one body, so the placeholder looks the same whichever slot shows it.
 * Lambdas 1 and 3 take a c_3 and lambdas 2 and 4 take a b_3, so each must stay in the slot whose
 * parameter type it matches.
 */
@Suppress("DuplicatedCode", "FunctionName")
object UiMessage {
    /**
     * Lambda #1 of `MessageProfileMediaPager.kt`, a `SubcomposeAsyncImage` slot that shows the media placeholder.
     */
    val `MessageProfileMediaPagerPreviews$lambda$1`: @Composable n_2.(c_3) -> Unit = {
        MediaImagePlaceholder()
    }

    /**
     * Lambda #2 of `MessageProfileMediaPager.kt`, a `SubcomposeAsyncImage` slot that shows the media placeholder.
     */
    val `MessageProfileMediaPagerPreviews$lambda$2`: @Composable n_2.(b_3) -> Unit = {
        MediaImagePlaceholder()
    }

    /**
     * Lambda #3 of `MessageProfileMediaPager.kt`, a `SubcomposeAsyncImage` slot that shows the media placeholder.
     */
    val `MessageProfileMediaPagerPreviews$lambda$3`: @Composable n_2.(c_3) -> Unit = {
        MediaImagePlaceholder()
    }

    /**
     * Lambda #4 of `MessageProfileMediaPager.kt`, a `SubcomposeAsyncImage` slot that shows the media placeholder.
     */
    val `MessageProfileMediaPagerPreviews$lambda$4`: @Composable n_2.(b_3) -> Unit = {
        MediaImagePlaceholder()
    }
}
