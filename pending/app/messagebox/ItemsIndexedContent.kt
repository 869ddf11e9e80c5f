/*
 * Composes one row of an indexed lazy list of message models. It looks up the model at the index
 * and creates a remembered swipe dismiss state for it. It derives whether the swipe is heading to
 * DismissedToStart, then wraps a SwipeItemContent in AnimatedVisibility. Swipes go through
 * DismissToStartHandler, which writes into the shared sheetState. The untyped invoke casts item,
 * index, composer and changed before forwarding.
 */
package app.messagebox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import message.compose.UnMatchDialogDirector
import functions.ComposableFunction2
import functions.FourArgAction
import image.ImageState
import kotlin.jvm.internal.Lambda
import messagelist.MessageBoxList

@OptIn(ExperimentalMaterialApi::class)
class ItemsIndexedContent(
    private val messages: List<MessageBoxItemModel>,
    private val scope: ColumnScope,
    private val visible: Boolean,
    private val flags: Int,
    private val sheetState: MutableState<UnMatchDialogDirector>,
    private val itemContent: MessageBoxList,
    private val upButton: ComposableFunction2,
    private val imageState: ImageState
) : Lambda<Any?>(4), FourArgAction {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Mark which arguments changed since the last composition
        var dirty = changed
        // The composer is asked about item only when the caller left the bits under mask 14 empty.
        // For example, changed = 0 with an unchanged item gives dirty = 2.
        if ((changed and 14) == 0)
            dirty = changed or if (composer.changed(item)) 4 else 2

        // The index bits under mask 112 work the same way. Continuing the example, an unchanged
        // index adds 16, so dirty = 18.
        if ((changed and 112) == 0)
            dirty = dirty or if (composer.changed(index)) 32 else 16

        // Skipping needs dirty masked by 731 to equal 146. That means bits 2 and 16 (item and
        // index unchanged) plus bit 128, which only the incoming changed can supply. With dirty =
        // 18 the body is composed.
        if ((dirty and 731) == 146 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            if (isTraceInProgress()) traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
            // messages[index] throws if the index falls outside this list, so the list must be the
            // same one the lazy list was built from.
            val model = messages[index]
            // confirmStateChange is handled by DismissToStartHandler, so every swipe target is
            // refused. A swipe to the start also updates sheetState.
            val dismissState = rememberDismissState(
                confirmStateChange = DismissToStartHandler(
                    model = model,
                    sheetState = sheetState
                )
            )

            // The derived value is remembered across recompositions. It changes only when the
            // swipe's target moves to or from DismissedToStart.
            val isDismissedToStart = remember {
                derivedStateOf(IsDismissedToStart(dismissState))
            }

            scope.AnimatedVisibility(
                visible = visible,
                content = composableLambda(
                    composer,
                    -1834756699,
                    true,
                    SwipeItemContent(
                        dismissState = dismissState,
                        index = index,
                        messages = itemContent,
                        isDismissedToStart = isDismissedToStart,
                        itemContent = upButton,
                        model = model,
                        imageState = imageState
                    )
                )
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(item: Any?, index: Any?, composer: Any?, changed: Any?) {
        invoke(item as LazyItemScope, (index as Number).toInt(), composer as Composer, (changed as Number).toInt())
    }
}
