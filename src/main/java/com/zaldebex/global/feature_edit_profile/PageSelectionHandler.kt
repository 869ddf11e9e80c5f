/*
 * Moves the pager to a tapped page: clears focus synchronously, then starts the animated scroll in
 * the given scope.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageSelectionHandler(
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val pagerState: androidx.compose.foundation.pager.PagerState
) {
    operator fun invoke(page: Int) {
        focusManager.clearFocus()
        // Launched so the call returns at once.
        scope.launch {
            AnimatePageScrollAction(pagerState, page).invoke()
        }
    }
}
