/*
 * Renders an animated block inside one lazy list item that holds the ButtonContent button.
 * renderItem either skips its group or, when the MessageBoxList reports items, composes
 * AnimatedVisibility in the stored ColumnScope using the stored visible flag. The untyped invoke
 * casts its arguments and calls renderItem.
 */
package app.messagebox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import functions.ComposableFunction3
import kotlin.jvm.internal.Lambda
import messagelist.MessageBoxList

class ItemAnimatedContent constructor(
    private val messages: MessageBoxList,
    private val scope: ColumnScope,
    private val visible: Boolean,
    private val flags: Int
) : Lambda<Any?>(3), ComposableFunction3 {

    @Suppress("LocalVariableName")
    @Composable
    fun renderItem(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The group is skipped only when changed, masked by 81, equals 16 and the composer is
        // skipping. So bit 16 must be set, bits 1 and 64 must be clear, and everything else is
        // recomposed.
        if ((changed and 81) == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -449920465,
                changed,
                -1,
                "com.zaldebex.global.message_compose.MessageBoxScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageBoxScreen.kt:679)"
            )

            // When hasItems() is false, AnimatedVisibility is not composed at all, so the button
            // leaves at once with no exit animation.
            if (messages.hasItems())
                // The key given to composableLambda is the same number that ButtonContent uses for
                // its own trace event.
                scope.AnimatedVisibility(
                    visible = visible,
                    content = composableLambda(composer, 418611036, true, ButtonContent(messages))
                )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        renderItem(receiver as LazyItemScope, composer as Composer, (changed as Number).toInt())
    }
}
