/*
 * Syncs the home logo header and the up, down and bottom scroll buttons with whether the scroll
 * state can scroll backward, which for a ScrollState means it is away from the top.
 */
package app.home.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import app.core.scroll.ScrollButtonState
import com.zaldebex.global.home.component.HomeLogoHeaderState

class ScrollButtonsCoroutine(private val logoHeader: HomeLogoHeaderState, private val scrollState: ScrollState, private val upButton: ScrollButtonState, private val downButton: ScrollButtonState, private val bottomButton: ScrollButtonState, private val scrollHint: MutableState<Boolean>) {
    suspend fun invoke() {
        // At the top the header shows and the down and bottom buttons are enabled; once scrolled,
        // the header hides and only the up button is enabled.
        logoHeader.setVisible(!scrollState.canScrollBackward)
        upButton.setEnabled(scrollState.canScrollBackward)
        downButton.setEnabled(!scrollState.canScrollBackward)
        bottomButton.setEnabled(!scrollState.canScrollBackward)
        // Once scrolled, the up button is made visible and the scroll hint dismissed; neither is
        // set back when the state returns to the top.
        if (scrollState.canScrollBackward) {
            upButton.setVisible(true)
            setScrollHint(scrollHint, false)
        }
    }
}
