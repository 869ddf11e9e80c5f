/*
 * Records a failed gif load: the lambda captures the constructor's Throwable and copies the
 * current MessageRoomState with loadGifState set to GifListStatus.Fail(err).
 */
package com.zaldebex.global.ui.main.message.room

import app.messagechat.GifListState
import app.messagechat.GifListStatus
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ErrorStateReducer(private val err: Throwable) {
    val reduce:(SimpleContext<MessageRoomState>) -> MessageRoomState = { context ->
        context.state.copy(
            loadGifState = GifListState(GifListStatus.Fail(err))
        )
    }
}
