/*
 * Produces the same state as GifLoadedReducer: loadGifState becomes a new GifListState with
 * GifListStatus.Success and gif.gifList, replacing any earlier list.
 */
package com.zaldebex.global.ui.main.message.room

import app.messagechat.GifListState
import app.messagechat.GifListStatus
import com.zaldebex.global.common_model.message.GifData
import app.loadstate.MessageRoomState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class GifResetReducer(private val gif: GifData) {
    val reduce:(SimpleContext<MessageRoomState>) -> MessageRoomState = { context ->
        context.state.copy(
            loadGifState =  GifListState(GifListStatus.Success, gif.gifList)
        )
    }
}
