/*
 * On a click handled by singleClickListener.onSingleClick, clears keyboard focus and then asks the
 * room's view model to refresh members.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.ui.focus.FocusManager
import app.ui.util.SingleClickListener

/**
 * [SingleClickListener]를 통해 텍스트 필드 포커스를 해제하고
 * [MessageRoomViewModel.refreshMembers]를 호출하는 액션.
 */
internal class FocusResetAction(
    private val singleClickListener: SingleClickListener,
    private val focusManager: FocusManager,
    private val activity: MessageRoomActivity
) : () -> Unit {

    override fun invoke() {
        singleClickListener.onSingleClick {
            focusManager.clearFocus()
            activity.getViewModelOf().refreshMembers()
        }
    }
}
