/*
 * Stored chat state is read as flows and written by suspend setters. Both setters and the
 * translate flow take count as their key, and errorMessages may emit null.
 */
package app.translate

import kotlinx.coroutines.flow.Flow

/**
 * The message chat's stored state: the messages that failed to send, as JSON strings, and each
 * room's translate switch.
 */
interface MessageChatDataStoreDataSource {
    val errorMessages: Flow<Set<String>?>
    suspend fun setErrorMessages(count: Int, value: Set<String>)
    suspend fun setTranslateEnabled(count: Int, value: Boolean)
    fun observeTranslateEnabled(count: Int): Flow<Boolean?>
}
