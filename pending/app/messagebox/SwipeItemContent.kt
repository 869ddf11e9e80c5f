/*
 * Lays out one swipeable message row in a Column. The row is a SwipeToDismiss that allows only
 * end-to-start swipes, with SwipeBackground behind and MessageBoxItemContent in front. A coloured
 * spacer is added under the row when it is the last item. The dismiss state and the derived flag
 * come from ItemsIndexedContent, so this class reads swipe state but never creates it. The untyped
 * invoke casts its arguments and forwards to the typed one.
 */
package app.messagebox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldebex.global.core.model.core_message_box_model.MessageBoxItemModel
import functions.ComposableFunction2
import functions.ComposableFunction3
import image.ImageState
import kotlin.jvm.internal.Lambda
import messagelist.MessageBoxList
import theme.AppColors

@OptIn(ExperimentalMaterialApi::class)
class SwipeItemContent constructor(
    private val dismissState: DismissState,
    private val index: Int,
    private val messages: MessageBoxList,
    private val isDismissedToStart: State<Boolean>,
    private val itemContent: ComposableFunction2,
    private val model: MessageBoxItemModel,
    private val imageState: ImageState
) : Lambda<Any?>(3), ComposableFunction3 {

    @Composable
    operator fun invoke(
        AnimatedVisibility: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1834756699,
                changed,
                -1,
                "com.zaldebex.global.message_compose.MessageBoxScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessageBoxScreen.kt:452)"
            )
        }

        Column {
            // Only EndToStart is listed, so swiping the other way does nothing. Whether a swipe
            // may settle is decided by the confirmStateChange that dismissState was created with.
            SwipeToDismiss(
                dismissState,
                directions = setOf(DismissDirection.EndToStart),
                dismissThresholds = SwipeThresholdConfig.INSTANCE,
                background = composableLambda(
                    composer,
                    -1595052983,
                    true,
                    SwipeBackground(isDismissedToStart)
                ),
                dismissContent = composableLambda(
                    composer,
                    -1226590966,
                    true,
                    MessageBoxItemContent(
                        itemContent,
                        model,
                        index,
                        messages,
                        imageState
                    )
                )
            )
            // Bottom spacing below the last message
            if (index == messages.items().lastIndex) {
                // The index is checked against lastIndex of messages.items(), so that list must
                // line up with the one the rows are built from. An empty list has lastIndex -1, so
                // no spacer is drawn.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .background(AppColors.color6)
                )
            }
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * The casts throw ClassCastException on mismatched types, and changed must be a Number.
     */
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?) {
        invoke(receiver as AnimatedVisibilityScope, composer as Composer, (changed as Number).toInt())
    }
}
