/*
 * Opens a chat for the given member number, sex and nickname through ChatLauncher, but only while
 * the activity lifecycle is RESUMED.
 */
package com.zaldebex.global.ui.main.profile

/**
 * 액티비티가 RESUMED 상태일 때만 채팅 화면을 연다.
 */
internal class OpenChatHandler(
    private val activity: ProfileV2Activity,
) : (String, String, String) -> Unit {
    override fun invoke(memNo: String, memSex: String, nickname: String) {
        // In any other state, such as STARTED or CREATED, the call is dropped, not queued.
        if (activity.lifecycle.currentState != androidx.lifecycle.Lifecycle.State.RESUMED) return
        common.ChatLauncher.openChat(activity, memNo, memSex, nickname)
    }
}
