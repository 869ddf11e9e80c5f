package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.state.ResultState
import app.core.context.AppLogger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Coroutine 관련 헬퍼 확장 함수 모음입니다.
 * - [launchAndHandle]: 예외 처리 및 완료 결과를 ResultState 로 콜백에 전달
 * - [withErrorHandler]: 하위 코루틴 예외를 error 콜백으로 전달하는 CoroutineScope 생성
 * - [handleResultState]: ResultState 를 안전하게 분기 처리하는 유틸
 * - [launchCoroutine] / [asyncCoroutine]: CoroutineExceptionHandler를 context에 붙여 실행하는 래퍼.
 *   기본 예외 처리는 단순 `printStackTrace()` 입니다.
 */

/**
 * ### CoroutineScope에서 사용하는 예외처리 확장 함수
 * [apiCall]의 결과는 ResultState.Success, 예외는 ResultState.Error,
 * 정상 완료 시에는 ResultState.Finish 로 [result]에 전달됩니다.
 */
fun CoroutineScope.launchAndHandle(
	apiCall: suspend () -> Any?,
	result: (ResultState<*>) -> Unit
) {
	// The handler fires only for exceptions that reach the launched coroutine; it receives them as
	// Error and Finish is never sent afterwards.
	val exception = CoroutineExceptionHandler { _, throwable ->
		result(ResultState.Error(throwable))
	}
	
	launch(exception) {
		// Whatever apiCall returns, including null, is wrapped in Success before the job
		// completes.
		result(ResultState.Success(apiCall()))
	}.invokeOnCompletion {
		// A null cause means normal completion; both failure and cancellation pass a non-null
		// cause, so Finish is skipped in those cases.
		if (it == null) {
			result(ResultState.Finish)
		}
	}
}

/**
 * The one-block form: runs [block] in a launch whose failure goes to [handleException] (by default
 * only logged), so a thrown error ends the block and nothing after it runs.
 */
fun CoroutineScope.launchAndHandle(
	handleException: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
		AppLogger.error("launchAndHandle", throwable.toString())
	},
	block: suspend CoroutineScope.() -> Unit
): Job = launch(handleException, block = block)

/**
 * ### 예외처리 에러 핸들러를 CoroutineScope에 붙여 반환하는 확장 함수
 * 하위 코루틴의 예외는 [error]로 전달되고 "errorHandlingScope" 태그로 로그에 남습니다.
 */
fun CoroutineScope.withErrorHandler(
	error: (Throwable) -> Unit = {}
) = this + CoroutineExceptionHandler { _, throwable ->
	error(throwable)
	// message can be null, which toString turns into the text "null" in the log.
	AppLogger.log("errorHandlingScope", throwable.message.toString())
}

/**
 * ### ResultState 처리를 안전하게 처리하기 위한 확장 함수.
 * 이 함수는 sealed 클래스로 정의된 ResultState를 처리하기 위해,
 * 각 상태에 대한 콜백 함수를 받아서 즉시 실행합니다.
 *
 * @param loading - 로딩 상태에서 호출될 콜백.
 * @param error - 에러 상태에서 호출될 콜백으로 에러(Throwable)와 함께 전달.
 * @param success - 성공 상태에서 호출될 콜백.
 * @param finish - 종료 상태에서 호출될 콜백.
 *
 * ```
 * clientResult.handleResultState(
 *   loading = { /* 로딩 처리 */ },
 *   error = { exception -> viewModel.setError(exception.message) },
 *   success = { response -> /* 성공일 때 처리 */ },
 *   finish = { /* 종료 처리 */ }
 * )
 *
 * ```
 */
fun ResultState<*>.handleResultState(
	loading: () -> Unit = {},
	success: (Any?) -> Unit = {},
	error: (Throwable) -> Unit = {},
	finish: () -> Unit = {}
) {
	// Every ResultState branch is listed, so when stays exhaustive without an else; a new subtype
	// must be added here.
	when (this) {
		is ResultState.Loading -> loading()
		is ResultState.Success<*> -> success(this.data)
		is ResultState.Error -> error(this.error)
		is ResultState.ErrorWithData<*> -> error(this.error)
		is ResultState.Finish -> finish()
	}
}

/**
 * [ceh]를 [context]에 붙여 launch 로 실행하는 래퍼입니다.
 * 기본 핸들러는 예외를 `printStackTrace()` 로 출력합니다.
 */
fun CoroutineScope.launchCoroutine(
	context: CoroutineContext = EmptyCoroutineContext,
	start: CoroutineStart = CoroutineStart.DEFAULT,
	ceh: CoroutineExceptionHandler = CoroutineExceptionHandler { _, it -> it.printStackTrace() },
	block: suspend CoroutineScope.() -> Unit
): Job = launch(context + ceh, start = start, block = block)

/**
 * [ceh]를 [context]에 붙여 launch 로 실행하는 래퍼입니다.
 * 기본 핸들러는 예외를 `printStackTrace()` 로 출력합니다.
 */
fun CoroutineScope.asyncCoroutine(
	context: CoroutineContext = EmptyCoroutineContext,
	start: CoroutineStart = CoroutineStart.DEFAULT,
	ceh: CoroutineExceptionHandler = CoroutineExceptionHandler { _, it -> it.printStackTrace() },
	block: suspend CoroutineScope.() -> Unit
): Job = launch(context + ceh, start = start, block = block)

/**
 * Hands each [ResultState.Success]'s data to [onSuccess] and each error to [onError] as the flow
 * is collected; the flow itself passes on unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> kotlinx.coroutines.flow.Flow<ResultState<T>>.handleFlow(
	onSuccess: (T) -> Unit,
	onError: (Throwable) -> Unit
): kotlinx.coroutines.flow.Flow<ResultState<T>> = kotlinx.coroutines.flow.flow {
	collect { state ->
		when (state) {
			is ResultState.Success<*> -> onSuccess(state.data as T)
			is ResultState.Error -> onError(state.error)
			is ResultState.ErrorWithData<*> -> onError(state.error)
			else -> Unit
		}
		emit(state)
	}
}

/** launchCoroutine in the call form the edit-profile callbacks use: [scope] runs [block]. */
fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchCoroutine(block = block)
