/*
 * Resets the given menu state to MenuState.NONE by passing it to setBubbleType.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import com.zaldebex.global.feature_profile_compose.component.MenuState

fun ClearMenuStateAction(state: MutableState<MenuState>) {
    setBubbleType(state, MenuState.NONE)
}
