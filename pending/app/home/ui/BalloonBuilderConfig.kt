/*
 * An invokable builder step that chains fixed values onto a Balloon.Builder: an enum constant,
 * white as an ARGB int and two boolean flags, plus the constructor's arrow position and corner
 * radius. It then attaches a ResetStateAction built from the same MutableState.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.skydoves.balloon.Balloon

/**
 * Configures the balloon builder; the registered listener resets the state to NONE.
 */
internal class BalloonBuilderConfig(
    private val arrowPosition: Float,
    private val cornerRadius: Float,
    private val state: MutableState<SheetState>
) : (Balloon.Builder) -> Unit {

    override fun invoke(builder: Balloon.Builder) {
        builder
            .V0(l5.k_2.FADE)
            .W0(arrowPosition)
            .U0(Color.White.toArgb())
            .d1(false)
            .X0(true)
            .Y0(cornerRadius)
            .c1(ResetStateAction(state))
    }

    /**
     * Keeps the caller's MutableState, so writing to it changes state shared with whoever passed
     * it in.
     */
    private class ResetStateAction(
        private val state: MutableState<SheetState>
    ) : () -> Unit {
        override fun invoke() {
            state.value = SheetState.NONE
        }
    }
}
