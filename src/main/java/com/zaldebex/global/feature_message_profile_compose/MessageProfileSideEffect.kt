/*
 * ErrorEvent is a single object that carries no data, while TranslationResult carries the
 * translated text as a String.
 */
package com.zaldebex.global.feature_message_profile_compose

/**
 * One-off events of the message profile:
 * an introduce's translation, or a failed translation.
 */
sealed interface MessageProfileSideEffect {
    data object ErrorEvent : MessageProfileSideEffect
    data class TranslationResult(val translation: String) : MessageProfileSideEffect
}
