package com.zaldebex.global.feature_message.fragment

/**
 * 메뉴 토글 check 상태 변화.
 *
 * 체크되면 [ToggleDismissAction]을 대기 동작으로 저장하고 토글을 표시한다.
 */
internal class ToggleCheckedHandler(
    private val fragment: MessageFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onToggleChecked(p1)
    }

    private fun onToggleChecked(checked: Boolean) {
        // An unchecked state does nothing here; hiding the toggle is left to the pending dismiss
        // action.
        if (checked) {
            // The pending action is set before the toggle is shown so a dismiss arriving right
            // after display already has its handler.
            MessageFragment.setPendingAction(fragment, ToggleDismissAction(fragment))
            MessageFragment.setToggleVisible(fragment, true)
        }
        return
    }
}
