/*
 * Registered under the CoroutineExceptionHandler key, so once placed in a coroutine context it
 * receives every exception that context leaves uncaught.
 */
package com.zaldebex.global.feature_map.profile

import app.profile.screen.ErrorAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 내부에서 처리 되지 않은 예외 처리.
 *
 * 오류 발생 시 ErrorAction 이벤트로 전달합니다.
 */
internal class ProfileErrorHandler(
    private val viewModel: MapProfileScreenViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {

        // Reporting runs in a coroutine started by viewModel.launch, apart from the one that
        // failed.
        viewModel.launch (effect = {
            emit(ErrorAction(exception))
        })
    }
}
