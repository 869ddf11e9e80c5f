/*
 * Models one request's life as a sealed, covariant state. Stages without data are typed Nothing,
 * so the same objects fit a state of any data type, and onUiState reduces any stage to at most one
 * callback.
 */
package com.zaldebex.global.common_model.state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stages of one request as the use cases emit them: Loading first, then Success, Error or
 * ErrorWithData (a failure that still hands back data, such as the unsent message), then Finish.
 */
sealed class ResultState<out T> {
    data object Loading : ResultState<Nothing>()

    data class Success<out T>(val data: T) : ResultState<T>()

    /**
     * A failure reported by a response code rather than an exception carries a bare Throwable.
     */
    data class Error(val error: Throwable = Throwable()) : ResultState<Nothing>()

    data class ErrorWithData<out T>(val error: Throwable, val data: T) : ResultState<T>()

    data object Finish : ResultState<Nothing>()
}

/**
 * A state holder that starts idle (Finish), before any request has run.
 */
fun <T> mutableResultState(): MutableStateFlow<ResultState<T>> = MutableStateFlow(ResultState.Finish)

/**
 * Hands a screen the outcome it shows: the data of a success, or the error of either failure.
 * Loading and Finish show nothing.
 */
fun <T> ResultState<T>.onUiState(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {}
) {
    // The when covers every subclass, so adding a stage requires a branch here.
    when (this) {
        is ResultState.Success -> onSuccess(data)
        is ResultState.Error -> onError(error)
        is ResultState.ErrorWithData -> onError(error)
        // A screen collecting a fresh mutableResultState first sees Finish and calls nothing.
        ResultState.Loading, ResultState.Finish -> Unit
    }
}
