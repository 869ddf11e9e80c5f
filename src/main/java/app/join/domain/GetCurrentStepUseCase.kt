/*
 * Invoking with a member number returns JoinRepository.loadMemberInfo for that member, passed
 * through unchanged.
 */
package app.join.domain

import app.data.repository.JoinRepository

class GetCurrentStepUseCase(private val repository: JoinRepository) {
    operator fun invoke(memNo: String) = repository.loadMemberInfo(memNo)
}
