/*
 * Plays a map loading animation that starts from one of six preset points, then loops over the
 * whole animation. One point is remembered per composition and gives both a start fraction for the
 * first clip and a vertical shift for the layer. A state flag keeps that clip until progress nears
 * the end. After that, clipSpec becomes null and the full range repeats.
 */
package app.lottie

import android.content.Context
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
import app.res.StyleIds
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp
import kotlin.random.Random

/**
 * 미리 정한 위치 중 하나를 무작위로 골라 그 지점부터 한 번 재생하고,
 * 이후에는 전체 구간을 반복 재생하는 지도 로딩 애니메이션
 */
@Composable
fun HoneyLoadingMapLottie(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.honeyLoadingMap)
    )
    val randomLocations = listOf(
        Pair(0f, -350f),
        Pair(3000f, 0f),
        Pair(0f, 0f),
        Pair(11000f, 0f),
        Pair(14000f, -600f),
        Pair(7000f, -600f)
    )
    // remember keeps the first random pick across recompositions, so the point stays the same even
    // though the list is rebuilt on each pass.
    val randomPosition = remember {
        randomLocations[Random.nextInt(randomLocations.size)]
    }
    val startPosition = randomPosition.first
    val yPosition = randomPosition.second

    // 애니메이션 전체 길이 (밀리초 → 비율)
    val totalDuration = composition?.duration ?: 1f
    // startPosition 이후부터 끝까지 progress 설정
    val clipRange =  remember { mutableStateOf(true) }
    // With a duration of 20000, the pair (3000f, 0f) gives a min of 0.15, so the first pass starts
    // 15% in. Pairs with 0f start from the beginning.
    val clipSpec = if (clipRange.value) {
        LottieClipSpec.Progress(
            min = startPosition / totalDuration,
            max = 1f
        )
    } else {
        null
    }
    val progress by animateLottieCompositionAsState(
        composition = composition,
        clipSpec = clipSpec,
        iterations = LottieConstants.IterateForever
    )
    // The effect restarts on every progress change. Once progress reaches 0.99 the flag is set to
    // false and is never set back, so the clip applies only to the first pass.
    LaunchedEffect(progress) {
        if (progress >= 0.99f)
            clipRange.value = false
    }

    val context: Context = LocalContext.current
    val size = (context.resources.displayMetrics.widthPixels).pxToDp(context).dp

    // The layer is scaled 1.5 times on both axes and moved by the pair's second value in pixels,
    // so the negative values shift the map upward.
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = 1.5f
                scaleY = 1.5f
                translationY = (yPosition)
            }
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .width(size)
        )
    }

}
