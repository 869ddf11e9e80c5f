/*
 * States of a language upload, with Success carrying the returned string.
 */
package app.core.context

sealed interface LanguageState{
    data class Success(val data :String): LanguageState
    object Empty: LanguageState
    object Uploading: LanguageState
    object Idle : LanguageState
}
