package com.zaldebex.global.home

/** A message the home screen shows; ErrorMessage is the error state's. */
sealed interface UiMessage {
    data class ErrorMessage(val message: String = "") : UiMessage
}
