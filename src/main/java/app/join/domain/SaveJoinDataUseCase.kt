/*
 * Invocable wrapper that forwards one step's join data to the join repository, keyed by member
 * number, stage and step.
 */
package app.join.domain

import app.data.repository.JoinRepository
import com.zaldebex.global.core.model.core_join_model.BaseJoinData

class SaveJoinDataUseCase(
    private val repository: JoinRepository
) {
    suspend operator fun invoke(memNo: String, stage: Int, step: Int, data: BaseJoinData) = repository.saveJoinData(memNo, stage, step, data)
}
