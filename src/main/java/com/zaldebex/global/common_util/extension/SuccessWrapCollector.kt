package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 값 방출 시 해당 값을 ResultState.Success로 감싸서 downstream에 전달하는 컬렉터입니다.
 *
 * T 타입의 값을 성공 상태로 변환합니다.
 *
 * @param downstream 감싸진 결과를 전달할 FlowCollector<ResultState<T>>
 */
class SuccessWrapCollector<T>(
    private val downstream: FlowCollector<ResultState<T>>
) : FlowCollector<T> {

    /**
     * A null T is still wrapped as Success and passed on.
     */
    override suspend fun emit(value: T) {
        // 값을 ResultState.Success로 감싸서 전달
        downstream.emit(ResultState.Success(value))
    }
}
