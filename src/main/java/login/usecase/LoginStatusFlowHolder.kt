package login.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.LoginRepository

// repository의 로그인 상태(Boolean) Flow를 LoginStatus Flow로 변환하여 제공
class LoginStatusFlowHolder(loginRepository: LoginRepository) {

    val statusFlow: Flow<LoginStatus> = StatusMappingFlow(loginRepository.getStateFlow())

    // 수집 시 각 Boolean 값을 LoginStatus로 매핑
    private class StatusMappingFlow(private val flow: Flow<Boolean>) : Flow<LoginStatus> {
        // Cold wrapper: each collect starts a fresh collection of the repository flow, emitting
        // one LoginStatus per Boolean.
        override suspend fun collect(collector: FlowCollector<LoginStatus>) {
            flow.collect(StatusMappingCollector(collector))
        }

        private class StatusMappingCollector(private val collector: FlowCollector<LoginStatus>) :
            FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // true maps to ErrorEvent and false to Other; this inversion is what subscribers
                // rely on.
                collector.emit(if (value) LoginStatus.ErrorEvent else LoginStatus.Other)
            }
        }
    }

}
