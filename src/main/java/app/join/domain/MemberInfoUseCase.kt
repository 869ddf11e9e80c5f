/*
 * Invoking with a member number returns JoinRepository.getMemberInfo for that member, passed
 * through unchanged.
 */
package app.join.domain

import app.data.repository.JoinRepository

class MemberInfoUseCase(private val repository: JoinRepository) {
    operator fun invoke(memNo: String) = repository.getMemberInfo(memNo)
}
