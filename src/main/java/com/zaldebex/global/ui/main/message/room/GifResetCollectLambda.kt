/*
 * Like invokeGif but leaves the draft text untouched: saves gif.next as input text, then records
 * gif.gifList.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.GifData
import mvi.FlowScope
import mvi.reduce

suspend fun GifResetCollectLambda(viewModel: MessageRoomViewModel, context: FlowScope, gif: GifData) {
    viewModel.setInputText(gif.next)
    context.reduce(GifResetReducer(gif).reduce)
}
