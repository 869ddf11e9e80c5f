package login.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.LoginRepository

// repository의 로그인 상태(Boolean) Flow를 ApiEvents Flow로 변환하여 제공
class LoginStatusFlowHolder(loginRepository: LoginRepository) {

    val statusFlow: Flow<ApiEvents> = StatusMappingFlow(loginRepository.getStateFlow())

    // 수집 시 각 Boolean 값을 ApiEvents로 매핑
    private class StatusMappingFlow(private val flow: Flow<Boolean>) : Flow<ApiEvents> {
        // Cold wrapper: each collect starts a fresh collection of the repository flow, emitting
        // one ApiEvents per Boolean.
        override suspend fun collect(collector: FlowCollector<ApiEvents>) {
            flow.collect(StatusMappingCollector(collector))
        }

        private class StatusMappingCollector(private val collector: FlowCollector<ApiEvents>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // true maps to ErrorEvent and false to Other; this inversion is what subscribers
                // rely on.
                collector.emit(if (value) ApiEvents.ErrorEvent else ApiEvents.Other)
            }
        }
    }

}
