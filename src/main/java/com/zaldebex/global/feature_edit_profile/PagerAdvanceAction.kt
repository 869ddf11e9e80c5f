/*
 * Advances the pager one page, or hides the sheet once the index reaches 2.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Ref

class PagerAdvanceAction(
    private val pageIndex: Ref.IntRef,
    private val pagerState: PagerState,
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        // The decision uses the ref's index while the target comes from pagerState.currentPage;
        // index 1 scrolls, index 2 hides.
        if (pageIndex.element < 2) {
            pagerState.scrollToPage(pagerState.currentPage + 1)
        } else {
            sheetState.hide()
        }
    }
}
