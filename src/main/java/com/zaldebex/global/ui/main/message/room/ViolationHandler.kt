/*
 * Forwards each user-violation event, unchanged, to the activity's edit-profile prompt.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

internal class ViolationHandler(private val activity: MessageRoomActivity) {
    operator fun invoke(event: CommonEvent.UserViolation) {
        MessageRoomActivity.dispatchEditProfilePrompt(activity, event)
    }
}
