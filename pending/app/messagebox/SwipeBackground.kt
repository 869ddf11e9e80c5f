/*
 * Paints what sits behind a swipeable row. It subclasses Lambda with arity 3 and implements
 * ComposableFunction3, so an instance can be passed where a three-argument composable lambda with
 * a RowScope receiver is expected. The state passed in decides whether the remove indicator is
 * drawn.
 */
package app.messagebox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.HoneyColors
import functions.ComposableFunction3
import kotlin.jvm.internal.Lambda
import message.compose.SwipeRemove

/**
 * Draws the background behind swipeable items.
 *
 * The remove indicator is only rendered while [state] reports an active swipe.
 */
class SwipeBackground(
    private val state: State<Boolean>
) : Lambda<Any?>(3), ComposableFunction3 {
    @Composable
    fun RowScope.invoke() {
        // The box fills the whole row with the base Color6 background. The remove indicator, when
        // shown, is layered on top and fills it again in Color36 with 10dp end padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(HoneyColors.Color6),
            contentAlignment = Alignment.TopStart
        ) {
            if (SwipeStateCheck.isActive(state)) {
                SwipeRemove(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(HoneyColors.Color36)
                        .padding(end = 10.dp)
                )
            }
        }
    }

    /**
     * The receiver must be a RowScope, otherwise the cast throws. The composer and changed
     * arguments are not used.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        (receiver as RowScope).invoke()
    }
}
