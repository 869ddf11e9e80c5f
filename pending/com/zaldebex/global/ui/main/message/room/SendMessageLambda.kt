/*
 * Runs the GIF search under sendMutex, clearing the notice per emission and passing each result to
 * handleSearchResult; errors are only logged.
 */
package com.zaldebex.global.ui.main.message.room

import android.util.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import messageroom.ChatEvent
import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun MessageRoomViewModel.sendMessageLambda(roomId: String?, flowScope: SimpleSyntax<ContentKind, ChatEvent>) {
    sendMutex.withLock {
        // A null roomId falls back to draftText as the first argument.
        searchedGifListUseCase.search(roomId ?: draftText, inputText)
            .onEach {
                // Runs upstream of collectLatest, so the notice is cleared even when a newer
                // result cancels handling.
                flowScope.reduce(ResetStateReducer::reduce)
            }.catch { e ->
                Log.e("MessageRoomViewModel", "Error in sendMessageIntent: ${e.localizedMessage}")
            }.collectLatest { result ->
                handleSearchResult(result, flowScope)
            }
    }
}
