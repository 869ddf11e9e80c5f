package com.zaldebex.global.feature_message_profile_compose

/**
 * One-off events of the message profile (absent from the first commit; written with the cases its view model sends):
 * an introduce's translation, or a failed translation.
 */
sealed interface ApiEvents {
    data object ErrorEvent : ApiEvents
    data class TranslationResult(val translation: String) : ApiEvents
}
