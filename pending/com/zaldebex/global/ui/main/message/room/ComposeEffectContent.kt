/*
 * Routes each room animation event to one MessageRoomActivity dispatch. The failure and subscribe
 * events pass their value along. The account, remove-room and video-chat events need only the
 * activity. The share and about-me events are ignored.
 */
package com.zaldebex.global.ui.main.message.room

import roomevent.AboutMeLikeScreen
import roomevent.AccountButton
import roomevent.AnimationState
import roomevent.RemoveRoom
import roomevent.ShareButton

internal class ComposeEffectContent(
    private val activity: MessageRoomActivity
) {
    suspend operator fun invoke(event: AnimationState) {
        // Branches match by runtime type. Failed and OpenSubscribe forward their value unchanged,
        // so the dispatched dialog gets exactly what the event carried.
        when (event) {
            is AnimationState.Failed ->
                MessageRoomActivity.dispatchFailDialog(activity, event.value)

            is ShareButton -> {
                // no action
            }

            is AccountButton ->
                MessageRoomActivity.dispatchBlockedConfirm(activity)

            is AboutMeLikeScreen -> {
                // no action
            }

            is RemoveRoom ->
                MessageRoomActivity.dispatchRemoveRoom(activity)

            is AnimationState.OpenSubscribe ->
                MessageRoomActivity.dispatchOpenSubscribe(activity, event.value)

            is AnimationState.VideoChatConfirm ->
                MessageRoomActivity.dispatchVideoChatConfirm(activity)
        }
    }
}
