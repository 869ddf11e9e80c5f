/*
 * Keeps the boost countdown in sync: when the remaining fraction is zero or below, it turns off
 * the boost prompt, and on every call it rewrites the remaining-time text.
 */
package app.home.ui

import analytics.stay.TimeFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.ItemStateHolder

class HomeInitEffect(
    private val homeFragment: HomeFragmentV3,
    private val remainFloat: State<Float>,
    private val remainText: MutableState<String>
) {
    operator fun invoke() {
        if (remainFloat.value <= 0f) {
            homeFragment.accessBoostViewModel().setBoostPrompt(false)
        }
        remainText.value = TimeFormat.formatDuration(ItemStateHolder.boostRemainTime2)
    }
}
