/*
 * Runs the featured-gif query with the current input text: on start loadGifState is reset, a
 * thrown error becomes a Fail state, and each emission goes through invokeGif.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.GifData
import mvi.FlowScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun LoadGifsLambda(viewModel: MessageRoomViewModel, context: FlowScope) {
    val mutex: Mutex = viewModel.sendMutex
    // The lock spans the whole collection, so other sendMutex users wait until it ends.
    mutex.withLock {
        viewModel.getFeaturedGifListUseCase.execute(viewModel.getInputText())
            .onStart { ClearDraftCollectLambda(context) }
            .catch { err -> ErrorCollectLambda(context, err) }
            .collect { gif -> invokeGif(viewModel, context, gif as GifData) }
    }
}
