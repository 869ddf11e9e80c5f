/*
 * Invocable wrapper that hands a member number and stage unchanged to the join repository.
 */
package app.join.domain

import app.data.repository.JoinRepository

class SaveCurrentStageUseCase(
    private val repository: JoinRepository
) {
    suspend operator fun invoke(memNo: String, stage: Int) = repository.saveCurrentStage(memNo, stage)
}
