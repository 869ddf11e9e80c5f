/*
 * Reports true while the DismissState's targetValue is DismissedToStart, so it can flip during a
 * swipe before it finishes.
 */
package app.messagebox

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
class IsDismissedToStart constructor(private val dismissState: DismissState) : Lambda<Boolean>(0), Function0<Boolean> {
    override operator fun invoke() = dismissState.targetValue == DismissValue.DismissedToStart
}
