/*
 * Turns flows into streams of ResultState and consumes them. flowRestApiResult and
 * withLoadingAndFinish wrap a source so that each collection sees Loading first, then one state
 * per value, then Error if the source throws, and always Finish last. handleStates and its renamed
 * forms pass each state to a suspend handler as it goes by. stateInWithHandler and
 * throttleEmissions reshape plain flows. All are cold: nothing runs until the result is collected,
 * and each collection collects the source again.
 */
package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.RestApiCommonData
import com.zaldebex.global.common_model.state.ResultState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * 공통 API 응답을 ResultState 으로 래핑하기 위한 Flow 확장 함수입니다.
 *
 * Flow<RestApiCommonData> → Flow<ResultState<T>> 변환을 지원합니다.
 *
 * @receiver API 응답으로부터 수신된 RestApiCommonData을 방출하는 Flow
 * @return 응답 결과를 ResultState 형태로 래핑한 Flow
 */
fun Flow<RestApiCommonData>.flowRestApiResult(): Flow<ResultState<*>> {
    // Order matters: onStart emits Loading before any value, catch turns an upstream exception
    // into Error without rethrowing, and onCompletion then still emits Finish, so a collector sees
    // Finish after both success and failure.
    return flow {
        // 원본 Flow에서 값을 수집하여 내부 컬렉터로 처리
        this@flowRestApiResult.collect(RestApiResultCollector(this))
    }.onStart {
        // 1. 수집 시작 시 로딩 상태 전송
        emit(ResultState.Loading)
    }.catch {
        // 2. 예외 발생 시 에러 상태 전송
        emit(ResultState.Error(it))
    }.onCompletion {
        // 3. 스트림 종료 시 완료 상태 전송
        emit(ResultState.Finish)
    }
}

/**
 * ViewModel Job 처리 결과를 UiState에 매핑하는 확장함수
 * @param loading 로딩 함수
 * @param success 값 리턴 함수
 * @param error 에러 처리 함수
 * @param errorWithData 성공 이지만 모종의 데이터 이슈 처리 함수
 * @param finish 완료 후 처리 함수
 */
fun <T> Flow<ResultState<T>>.handleStates(
    loading: suspend () -> Unit = {},
    success: suspend (T) -> Unit = {},
    error: suspend (Throwable) -> Unit = {},
    errorWithData: suspend (Pair<Throwable, T>) -> Unit = {},
    finish: suspend () -> Unit = {}
): Flow<ResultState<T>> = onEach { resultState ->
    when (resultState) {
        // The when is exhaustive over ResultState, so adding a subtype breaks compilation here
        // until it is handled.
        ResultState.Loading -> loading()
        is ResultState.Success -> success(resultState.data)
        is ResultState.Error -> error(resultState.error)
        is ResultState.ErrorWithData -> errorWithData(resultState.error to resultState.data)
        is ResultState.Finish -> finish()
    }
}

/** handleStates with its handlers named onLoading, onSuccess, ... as the list view models name them. */
fun <T> Flow<ResultState<T>>.handleStatesWithDefaults(
    onLoading: suspend () -> Unit = {},
    onSuccess: suspend (T) -> Unit = {},
    onError: suspend (Throwable) -> Unit = {},
    onErrorWithData: suspend (Pair<Throwable, T>) -> Unit = {},
    onFinish: suspend () -> Unit = {}
): Flow<ResultState<T>> = handleStates(onLoading, onSuccess, onError, onErrorWithData, onFinish)

/**
 * 일반 Flow 데이터를 ResultState<T> 타입으로 감싸서 로딩 → 성공 → 완료 형태로 방출합니다.
 *
 * 이 확장 함수는 단순 데이터를 처리하는 일반적인 상황에서 사용되며,
 * 데이터를 SuccessWrapCollector를 통해 `ResultState.Success`로 감싸고,
 * 시작 시점에는 `ResultState.Loading`, 예외 발생 시 `ResultState.Error`,
 * 완료 시 `ResultState.Finish`를 자동 방출합니다.
 *
 * 사용 예시:
 * ```
 * Flow<MyData>.withLoadingAndFinish()
 * ```
 *
 * @receiver 원본 데이터를 T 타입으로 방출하는 Flow<T>
 * @return ResultState<T> 형태로 래핑된 Flow<ResultState<T>>
 */
fun <T> Flow<T>.withLoadingAndFinish(): Flow<ResultState<T>> {
    // Same Loading, values, Error, Finish sequence as flowRestApiResult, but every value becomes
    // Success with no code check.
    return flow {
        // The collector is given this flow's own FlowCollector, so wrapped values go downstream in
        // source order from the collecting coroutine. For a source of 1 and 2, a collector sees
        // Loading, Success(1), Success(2), Finish. If the source throws after 1, it sees Loading,
        // Success(1), Error, Finish. Because catch does not rethrow, the collector's collect call
        // returns normally after an upstream failure.
        this@withLoadingAndFinish.collect(SuccessWrapCollector(this))
    }.onStart {
        // An empty upstream still yields Loading followed by Finish, with no Success in between.
        emit(ResultState.Loading)
    }.catch {
        // catch only sees exceptions from upstream and from these wrappers, not from operators
        // added after it.
        emit(ResultState.Error(it))
    }.onCompletion {
        // onCompletion runs after catch has handled the error, so Finish comes after Error.
        emit(ResultState.Finish)
    }
}

/**
 * 공통 `catch`와 `stateIn`을 결합하여
 * Flow를 StateFlow로 변환하며 예외를 처리하는 확장 함수입니다.
 *
 * `Flow<T>`에서 `StateFlow<T>`로 변환할 때 `catch`를 사용해 예외를 감지하고,
 * 예외 발생 시 `error` 함수로 처리할 수 있습니다.
 *
 * 사용 예시:
 * ```
 * flow.stateInWithHandler({ throwable ->
 *     // 예외 처리 로직
 * }, viewModelScope, SharingStarted.Eagerly, initial)
 * ```
 *
 * @param error      예외 발생 시 호출되는 에러 핸들러
 * @param scope      StateFlow가 수집되고 공유될 CoroutineScope (예: viewModelScope)
 * @param started    StateFlow가 언제 시작될지 결정하는 SharingStarted 정책
 * @param initial    StateFlow의 초기 값
 *
 * @return 예외 처리가 추가된 StateFlow<T>
 */
fun <T> Flow<T>.stateInWithHandler(
    error: suspend FlowCollector<T>.(Throwable) -> Unit = { e -> e.printStackTrace() },
    scope: CoroutineScope,
    started: SharingStarted,
    initial: T
): StateFlow<T> {
    // catch sits before stateIn, so an upstream exception reaches the handler instead of
    // cancelling scope; the default only prints it, and the StateFlow keeps its last value.
    return this
        .catch(error)
        .stateIn(scope, started, initial)
}


/**
 * 마지막 방출 시간 기준으로 일정 시간(intervalMs) 이상 지난 값만 흘려보냅니다.
 */
fun <T> Flow<T>.throttleEmissions(intervalMs: Long): Flow<T> = flow {
    // A fresh LongRef starting at 0 is made per collection, so each collector throttles on its own
    // and the first value always passes.
    val lastTime = Ref.LongRef()
    // The collector gets the shared lastTime so it can compare each value with the time of the
    // last value it let through. With intervalMs 1000, values arriving 0, 300 and 1200 ms after
    // the first are passed, dropped and passed.
    this@throttleEmissions.collect(ThrottleCollector(lastTime, intervalMs, this))
}

/** The same wrapping, called with the response flow as its argument. */
@JvmName("flowRestApiResultOf")
fun flowRestApiResult(source: Flow<RestApiCommonData>): Flow<ResultState<*>> = source.flowRestApiResult()
