/*
 * Copies three Compose state flags into an UpDownState each time update is called, choosing a
 * scroll direction and icon visibility or collapsing.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import com.zaldebex.global.home.component.ScrollDirection
import com.zaldebex.global.home.component.UpDownState

class ScrollStateCollector(private val upDownState: UpDownState, private val expanded: MutableState<Boolean>, private val upward: MutableState<Boolean>, private val showIcon: MutableState<Boolean>) {

    fun update() {
        // Example: expanded=true, upward=false sets DOWN and then applies showIcon; expanded=false
        // ignores upward and showIcon and calls collapse.
        if (this.expanded.value) {
            if (this.upward.value) {
                upDownState.setDirection(ScrollDirection.UP)
            } else {
                upDownState.setDirection(ScrollDirection.DOWN)
            }
            upDownState.setShowIcon(showIcon.value)
        } else {
            upDownState.collapse()
        }
    }
}
