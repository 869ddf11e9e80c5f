/*
 * Draws a full-width outlined button inside a padded, coloured Box, as the content of an
 * AnimatedVisibility block. The typed invoke lays out the Box and Button. It takes the click
 * handler from the MessageBoxList and the inner content from MessageBoxScreenSingletons. The
 * untyped invoke casts its three arguments and forwards to the typed one. Trace events wrap the
 * composition only while a trace is running.
 */
package app.messagebox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import functions.ComposableFunction3
import kotlin.jvm.internal.Lambda
import messagelist.MessageBoxList
import theme.AppColors

/**
 * The MessageBoxList is held only so it can be asked for the click handler, and onButtonClick() is
 * called again on every composition of this block.
 */
class ButtonContent(private val messages: MessageBoxList) : Lambda<Any?>(3), ComposableFunction3 {
    @Suppress("LocalVariableName")
    @Composable
    operator fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // This start is paired with the traceEventEnd at the bottom, and both are guarded by the
        // same isTraceInProgress check.
        if (isTraceInProgress()) {
            traceEventStart(
                418611036,
                changed,
                -1,
                "com.zaldebex.global.message_compose.MessageBoxScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageBoxScreen.kt:681)"
            )
        }

        // The Box takes the 12 dp side padding and the background colour, so the button inside
        // fills the remaining width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.color6)
                .padding(horizontal = 12.dp)

        ) {
            // Zero default and pressed elevation keep the button flat. The 1 dp border plus a
            // background matching the Box gives an outlined look. The 30 dp bottom padding sits
            // below the button, inside the Box.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                ),
                shape = RoundedCornerShape(size = 8.dp),
                border = BorderStroke(1.dp, AppColors.color16),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color6),
                contentPadding = PaddingValues(vertical = 8.dp),
                onClick = messages.onButtonClick(),
                content = MessageBoxScreenSingletons.INSTANCE.buttonContent()
            )
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * This is the entry point reached through ComposableFunction3. A receiver or composer of
     * another type makes the casts throw ClassCastException, and changed must be a Number.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        invoke(receiver as AnimatedVisibilityScope, composer as Composer, (changed as Number).toInt())
    }
}
