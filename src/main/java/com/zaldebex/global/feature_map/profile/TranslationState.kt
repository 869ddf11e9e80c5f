/*
 * Translation phases, with an error message and comment input attached, each also usable as a
 * MapProfileSideEffect.
 */
package com.zaldebex.global.feature_map.profile

sealed interface TranslationState : MapProfileSideEffect {
    data object Idle : TranslationState

    data object Loading : TranslationState
    data object Completed : TranslationState

    data class Error(val error: String) : TranslationState

    data class TransInputComment(val transInput: String) : TranslationState
}
