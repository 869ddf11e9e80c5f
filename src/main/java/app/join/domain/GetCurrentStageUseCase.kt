/*
 * Invoking with a member number returns JoinRepository.loadMember for that member, passed through
 * unchanged.
 */
package app.join.domain

import app.data.repository.JoinRepository

class GetCurrentStageUseCase(private val repository: JoinRepository) {
    operator fun invoke(memNo: String) = repository.loadMember(memNo)
}
