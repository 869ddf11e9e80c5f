package com.zaldebex.global.home

import ii.b_2
import ii.e

/**
 * Pushes SetErrorMessageReducer, which also clears the list.
 */
internal class EmitErrorCoroutine2(private val throwable: Throwable) {
    suspend operator fun invoke(scope: b_2<HomeScreenV2State, HomeScreenEvent>) {
        scope.e(SetErrorMessageReducer(throwable))
    }
}
