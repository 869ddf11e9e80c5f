package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * handleStates in the form the message room calls it: onStart for Loading, onFailure for a failure
 * that hands back data (ErrorWithData).
 */
fun <T> Flow<ResultState<T>>.collectResult(
    onStart: suspend () -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
    onError: suspend (Throwable) -> Unit = {},
    onFailure: suspend (Pair<Throwable, T>) -> Unit = {},
    onFinish: suspend () -> Unit = {}
): Flow<ResultState<T>> = handleStates(onStart, onSuccess, onError, onFailure, onFinish)

