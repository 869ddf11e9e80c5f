/*
 * Invocable wrapper that passes a member number and success flag straight to the join repository.
 */
package app.join.domain

import app.data.repository.JoinRepository

class SaveSuccessJoinUseCase(
    private val repository: JoinRepository
) {
    suspend operator fun invoke(memNo: String, isSuccess: Boolean) = repository.saveSuccessJoin(memNo, isSuccess)
}
