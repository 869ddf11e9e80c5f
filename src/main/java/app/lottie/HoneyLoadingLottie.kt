/*
 * Shows a looping loading animation from the honeyLoading raw resource, centered in a Box that
 * takes the caller's modifier. The drawn size is derived from the screen width each time the
 * function composes.
 */
package app.lottie

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.StyleIds
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldebex.global.common_util.extension.pxToDp

@Composable
fun HoneyLoadingLottie(
    modifier:Modifier = Modifier,
    size:Dp = 0.dp
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.honeyLoading)
    )

    val progress by animateLottieCompositionAsState(
        composition =  composition,
        iterations = LottieConstants.IterateForever, // 무한 반복
    )

    // The side length is the screen width in pixels passed through pxToDp, minus 210.dp. For
    // example, a pxToDp result of 400 gives a 190.dp square.
    val context: Context = LocalContext.current
    // 픽셀 단위 변환
    val lottieSize = ((context.resources.displayMetrics.widthPixels).pxToDp(context).dp - 210.dp)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The size parameter is applied as a vertical offset, not as the drawn size, so the
        // default 0.dp leaves the animation centered.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(lottieSize)
                .offset(y = size)
        )
    }
}
