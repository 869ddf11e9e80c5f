/*
 * Shows a looping Lottie loading animation centred in a full-width Box. The square animation is
 * sized from the current screen width and shifted upward.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp
import app.res.StyleIds

@Composable
fun ProfileLoadingLottie(modifier: Modifier = Modifier) {
    // Loads the composition from the StyleIds.profileLoading raw resource; the value stays null
    // until loading finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.profileLoading)
    )
    // IterateForever restarts progress at each loop's end, so the animation keeps playing until
    // this leaves composition.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    val context = LocalContext.current
    // Screen width in dp, less 210dp
    val width = context.resources.displayMetrics.widthPixels.pxToDp(context).dp - 210.dp
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(width)
                .offset(y = (-56).dp),
        )
    }
}
