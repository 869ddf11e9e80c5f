/*
 * ToggleCheckedHandler stores this as the fragment's pending action when the toggle is checked.
 */
package com.zaldebex.global.feature_message.fragment

/**
 * 토글 닫기 동작을 뷰모델에 전달한다.
 */
internal class ToggleDismissAction(
    private val fragment: MessageFragment
) : () -> Unit {
    override fun invoke() {
        MessageFragment.viewModel(fragment).onDismissToggle()
    }
}
