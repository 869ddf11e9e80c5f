/*
 * Plays a looping map Lottie animation whose first pass starts at one of six random start times
 * with a matching vertical offset, then loops in full. The chosen pair becomes a clip start
 * fraction and a shift. A state flag drops the clip after the first pass. The container scales the
 * animation by 1.5 and the animation is sized to the screen width.
 */
package com.zaldebex.global.home.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp
import kotlin.random.Random
import resources.R

@Composable
fun ProfileLoadingMapLottie(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.profile_loading_map))
    val timeList = listOf(
        Pair(0F, -350f),
        Pair(3000F, 0F),
        Pair(0F, 0F),
        Pair(11000F, 0F),
        Pair(14000F, -600F),
        Pair(7000F, -600F)
    )
    // remember keeps the same pair across recompositions, so the start and offset change only when
    // the composable re-enters composition.
    val randomItem = remember { timeList[Random.nextInt(timeList.size)] }

    // randomItem.getFirst()를 랜덤 값으로 설정.
    val randomStart = randomItem.first.toFloat()

    // 상단 여백 설정.
    val offsetY = randomItem.second.toFloat()
    val duration = composition?.duration
    val isProgress = remember { mutableStateOf(true) }

    val progress by animateLottieCompositionAsState(
        composition = composition,
        clipSpec = if (isProgress.value) LottieClipSpec.Progress(randomStart / (duration ?: 1f), 1f) else null,
        iterations = LottieConstants.IterateForever
    )
    // When the first clipped pass nears its end, the flag turns off and the clip becomes null, so
    // later loops run from 0 to 1.
    LaunchedEffect(progress) {
        if(progress >= 0.99f) isProgress.value = false
    }

    // 해당 레이아웃에만 적용한 독립적인 여백 설정.
    val scale = 1.5f
    val containerModifier = modifier
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
            // translationY is in pixels and is applied together with the 1.5 scale.
            translationY = offsetY
        }
        .fillMaxWidth()

    val context = LocalContext.current
    val widthPx = context.resources.displayMetrics.widthPixels
    val widthDp = pxToDp(widthPx, context)

    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.width(width = widthDp.dp)
        )
    }
}
