/*
 * Opens the profile of the member held in Compose state through ProfileNavigator.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import navigation.ProfileNavigator

internal class ProfileOpener(
    private val activity: MessageRoomActivity,
    private val memberState: State<MessageState.Member>,
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless the activity is currently resumed.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // The state is read at call time, and a null member opens nothing.
            memberState.value.member?.let { member ->
                ProfileNavigator.openProfile(
                    activity,
                    member.memNo.toString(),
                    member.gender,
                    member.nickName
                )
            }
        }
    }
}
