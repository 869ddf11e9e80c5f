/*
 * Supplies a remembered ShakeController and a modifier that wobbles content while the controller
 * holds ShakeData. Calling shake on the controller stores data in Compose state, which this
 * modifier reads, so it recomposes and drives one Animatable between 1 and -1 before settling at
 * 0. Each frame scales every ShakeData amount by that value.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import com.zaldebex.global.common_model.join.ShakeData
import kotlin.math.roundToInt

/*
 * Shake 애니메이션 Modifier 적용 같이 사용한다.
 */
@Composable
fun rememberShakeController(): ShakeController {
    // remember keeps one controller across recompositions, so shake data set on it is not lost.
    return remember { ShakeController() }
}

/*
 * 컨트롤러에 shakeData 가 설정되어 있으면 흔들기 애니메이션을 적용한다.
 */
fun Modifier.shake(
    shakeController: ShakeController
): Modifier = this.composed {
    val shakeData = shakeController.shakeData
    // With no data, the modifier is returned untouched and no animation state is created.
    if(shakeData == null) return@composed this

    val animatable = remember {
        Animatable(0f)
    }

    // Keyed on the data, so setting a new, unequal ShakeData cancels a running shake and starts
    // again.
    LaunchedEffect(shakeController.shakeData) {
        // The range is inclusive, so iterations = 2 gives three swings: to 1, then -1, then 1.
        for(i in 0..shakeData.iterations) {
            if(i % 2 == 0) animatable.animateTo(
                1f, spring(
                    stiffness = shakeData.intensity
                )
            )
            else animatable.animateTo(
                -1f, spring(
                    stiffness = shakeData.intensity
                )
            )
        }
        // Settles back to rest with the default spring, leaving every transform at zero.
        animatable.animateTo(0f)
    }
    // At value -1 with scaleX 0.1, the scale below is 0.9 on both axes.
    this.rotate(animatable.value * shakeData.rotate)
        .graphicsLayer {
            rotationX = animatable.value * shakeData.rotateX
            rotationY = animatable.value * shakeData.rotateY
        }
        .scale(animatable.value * shakeData.scaleX + 1f, animatable.value * shakeData.scaleX + 1f)
        .offset {
            // With value 0.5 and translateX 15, x is 7.5, rounded to 8 pixels.
            IntOffset(
                (animatable.value * shakeData.translateX).roundToInt(),
                (animatable.value * shakeData.translateY).roundToInt()
            )
        }
}
