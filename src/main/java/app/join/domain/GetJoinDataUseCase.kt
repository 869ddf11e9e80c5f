/*
 * Passes member number, page index and page size straight to JoinRepository.loadMemberPage.
 */
package app.join.domain

import app.data.repository.JoinRepository

class GetJoinDataUseCase(private val repository: JoinRepository) {
    operator fun invoke(memNo: String, page: Int, size: Int) = repository.loadMemberPage(memNo, page, size)
}
