/*
 * Applies one loaded GifData: clears the draft text, saves gif.next as input text, then records
 * gif.gifList as loaded.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.GifData
import mvi.FlowScope
import mvi.reduce

suspend fun invokeGif(viewModel: MessageRoomViewModel, context: FlowScope, gif: GifData) {
    viewModel.setDraftText("")
    viewModel.setInputText(gif.next)
    context.reduce(GifLoadedReducer(gif).reduce)
}
