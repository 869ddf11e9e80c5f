package app.like.ui

import androidx.compose.runtime.MutableState

/**
 * 플래그가 켜져 있을 경우 새로고침을 트리거하는 코루틴
 */
class RefreshIfFlaggedCoroutine
    constructor(
        private val fragment: LorriTroFragmentV2,
        private val flagState: MutableState<Boolean>
    ) {
        // Each call reads the flag once. When it is false, nothing happens and the flag stays
        // unchanged.
        suspend fun invoke() {
            // 플래그가 true일 경우에만 ViewModel에 새로고침 요청
            if (LorriTroContent.getDialogFlagValue(flagState)) {
                LorriTroFragmentV2.amberViewModelOf(fragment).reloadProducts()
            }
        }
    }
