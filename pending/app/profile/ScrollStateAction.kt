/*
 * Unless the fragment is busy, this recomputes the scroll bounds and offset, marks data as loaded,
 * and then shows the gallery layout only while a reference value is below the remaining scroll
 * range.
 */
package app.profile

import com.zaldebex.global.common_util.extension.ContextUtils

internal class ScrollStateAction(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isBusy()) return
        fragment.maxScrollY = fragment.computeMaxScrollY()
        fragment.scrollOffset = fragment.computeScrollOffset(lastMessageVisible = false)
        fragment.isDataLoaded = true
        // At top level the reference value is the screen height; otherwise it is
        // currentPageIndexValue.
        val remainingScroll = if (fragment.isTopLevelValue) {
            ContextUtils.getScreenHeight(fragment.requireContext())
        } else {
            fragment.currentPageIndexValue
        }
        // For example, with maxScrollY 2000, scrollState 500 and a reference of 1200, the check
        // 1200 < 1500 makes the gallery visible.
        fragment.layoutProfileMediaGallery.setVisible(remainingScroll < fragment.maxScrollY - fragment.scrollState)
    }
}
