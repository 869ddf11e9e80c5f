package app.profile2

import androidx.compose.runtime.MutableState
import com.zaldebex.global.feature_profile_compose.component.MenuState

/**
 * Wraps [callback] so that invoking it also dismisses the bubble menu by
 * setting [bubbleType] to [MenuState.CLOSE].
 */
internal class DismissOnClick(
    private val callback: () -> Unit,
    private val bubbleType: MutableState<MenuState>,
) : () -> Unit {
    override fun invoke() {
        // The menu closes only after callback returns normally. An exception leaves it open.
        callback()
        setBubbleType(bubbleType, MenuState.CLOSE)
    }
}
