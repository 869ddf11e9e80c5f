/*
 * Holds eight composable lambdas that run with a SubcomposeAsyncImageScope receiver, ignore their
 * argument and draw ImageLoadingAnimation. The odd-numbered ones take a b_2.c_2.c_3 value and the
 * even-numbered ones take a b_2.c_2.b_3 value.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter as b_2
import coil.compose.SubcomposeAsyncImageScope as n_2

// Shared image slot lambdas used by the like speech bubble; every slot shows the loading animation.
object LikeSpeechBubbleComposables {
    /**
     * Because this is an object property, it is created once, so every caller shares the same
     * lambda instance.
     */
    val lambda1: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        ImageLoadingAnimation()
    }

    /**
     * This has the same body as lambda1 but is typed for b_2.c_2.b_3.
     */
    val lambda2: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda3: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda4: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda5: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda6: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda7: @Composable n_2.(b_2.c_2.c_3) -> Unit = {
        ImageLoadingAnimation()
    }

    val lambda8: @Composable n_2.(b_2.c_2.b_3) -> Unit = {
        ImageLoadingAnimation()
    }
}
