package com.zaldebex.global.common_util.extension

import com.zaldebex.global.common_model.RestApiCommonData
import com.zaldebex.global.common_model.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * RestApiCommonData 값을 ResultState 상태로 변환하여 상위 Flow로 전달하는 컬렉터입니다.
 *
 * code == "1"인 경우 `ResultState.Success`, 그 외에는 `ResultState.Error`로 변환합니다.
 *
 * @param downstream 상태를 전달할 FlowCollector<ResultState<*>>
 */
class RestApiResultCollector(
    private val downstream: FlowCollector<ResultState<*>>
) : FlowCollector<RestApiCommonData> {

    /**
     * Only the exact string "1" counts as success; null, empty or any other code becomes Error.
     */
    override suspend fun emit(value: RestApiCommonData) {
        // 서버 응답 코드에 따라 상태 분기
        val state = if (value.code == "1") {
            ResultState.Success(value)
        } else {
            // This Error carries no throwable and no response data, so error() handlers get no
            // detail about the failing code.
            ResultState.Error()
        }

        // 상태를 downstream에 전달
        downstream.emit(state)
    }
}
