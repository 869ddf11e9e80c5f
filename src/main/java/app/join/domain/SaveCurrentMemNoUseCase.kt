/*
 * Passes a member number straight to the join repository for saving.
 */
package app.join.domain

import app.data.repository.JoinRepository

class SaveCurrentMemNoUseCase(
    private val repository: JoinRepository
) {
    suspend operator fun invoke(memNo: String) = repository.saveCurrentMemNo(memNo)
}
