package com.zaldebex.global.feature_message.fragment

import app.binding.MessageFragmentBinding

/**
 * 메뉴 push switch 체크 상태를 반전해 반영한 뒤 뷰모델에 알린다.
 */
internal class ToggleSwitchAction(
    private val binding: MessageFragmentBinding,
    private val fragment: MessageFragment
) : () -> Unit {
    override fun invoke() {
        // The new state is the inverse of the switch's current check, set before the view model is
        // notified so it sees the updated state.
        binding.ptrBinding.setSoundEnabled(!binding.ptrBinding.pushSwitch.isChecked)
        // The view model's toggleTranslate is its member that flips the switch's flag (chatEnabledLive)
        // and stores it (setChatEnabled), which loadChatEnabled reads back when a room opens.
        MessageFragment.viewModel(fragment).toggleTranslate()
    }
}
