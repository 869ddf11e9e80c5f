/*
 * Loading dialogs for Compose screens. Both dialog functions pass the caller's loading flag
 * straight through as BaseDialog's show flag and draw a looping dots animation inside it.
 * CircleLoadingLottie and DotsLoadingLottie each load a Lottie composition from a raw resource
 * named in StyleIds and play it without end; they differ only in which resource they use.
 */
package component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.res.StyleIds
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import dialogfragment.BaseDialog

/**
 * Always cancelable. Callers choose only whether the dialog shows.
 */
@Composable
fun DotsLoadingDialog(isLoading: Boolean = false) {
    // Passes no onDismiss, so BaseDialog's own default applies and the caller hears nothing when
    // the user cancels.
    BaseDialog(
        show = isLoading,
        cancelable = true,
        content = { DotsLoadingLottie() }
    )
}

/**
 * Same dots animation, but callers set cancelability and get onDismiss when it closes.
 */
@Composable
fun DotsLoadingDialogMini(
    isLoading: Boolean = false,
    cancelable: Boolean = true,
    onDismiss: () -> Unit = {}
) {
    // The only variant that reports the close back, through onDismiss, so the caller can reset its
    // loading flag.
    BaseDialog(
        show = isLoading,
        cancelable = cancelable,
        onDismiss = onDismiss,
        content = { DotsLoadingLottie() }
    )
}

/**
 * Internal, so it is visible only within this module.
 */
@Composable
internal fun CircleLoadingLottie(modifier: Modifier = Modifier) {
    // rememberLottieComposition starts loading the resource once and keeps the result across
    // recompositions.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.circle_loading)
    )
    // Loops forever. The composition stays null until the raw resource loads, so nothing draws at
    // first.
    val animatable = animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // Progress is passed as a property reference, so it is read each frame without recomposing
    // this function.
    LottieAnimation(
        composition = composition,
        progress = animatable::progress,
        modifier = modifier
    )
}

/**
 * The animation both dialogs above show; it loops and draws nothing until its resource has loaded,
 * as the circle one does.
 */
@Composable
internal fun DotsLoadingLottie(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(StyleIds.dots_loading)
    )
    val animatable = animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(
        composition = composition,
        progress = animatable::progress,
        modifier = modifier
    )
}
