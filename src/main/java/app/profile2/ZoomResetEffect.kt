package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Hides the overlay once the scale is back at 1 and the offset is back at the remembered one. */
private suspend fun CoroutineScope.zoomResetEffect(
    animatedScale: State<Float>,
    animatedOffset: State<Offset>,
    imageOffsetMemory: MutableState<Offset>,
    overlayVisible: MutableState<Boolean>,
) {
    // Both checks use exact equality, so the overlay hides only when the animations land exactly
    // on 1 and on the remembered offset.
    if (animatedScale.value == 1f && animatedOffset.value == getOffsetState(imageOffsetMemory))
        setBooleanStateValue(overlayVisible, false)
}
