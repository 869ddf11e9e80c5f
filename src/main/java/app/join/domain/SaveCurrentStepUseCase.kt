/*
 * Invocable wrapper that hands a member number and step unchanged to the join repository.
 */
package app.join.domain

import app.data.repository.JoinRepository

class SaveCurrentStepUseCase(
    private val repository: JoinRepository
) {
    suspend operator fun invoke(memNo: String, step: Int) = repository.saveCurrentStep(memNo, step)
}
