package com.zaldebex.global.home

import ii.b_2
import ii.e

/**
 * Pushes ErrorReducer with the stored throwable into the given scope.
 */
internal class EmitErrorCoroutine(private val throwable: Throwable) {
    suspend operator fun invoke(scope: b_2<HomeScreenV2State, HomeScreenEvent>) {
        scope.e(ErrorReducer(throwable))
    }
}
