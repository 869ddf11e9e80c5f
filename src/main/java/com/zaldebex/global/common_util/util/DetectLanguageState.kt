/*
 * A sealed set of states, so a when over it needs no else branch.
 */
package com.zaldebex.global.common_util.util

/**
 * The language detected for a text, as the edit-profile screen keeps it: nothing detected yet, a detected language code, or a detection reset.
 */
sealed interface DetectLanguageState {
    data object Default : DetectLanguageState
    /**
     * language holds the code as received; nothing here checks it.
     */
    data class Success(val language: String) : DetectLanguageState
    data object Reset : DetectLanguageState
}
