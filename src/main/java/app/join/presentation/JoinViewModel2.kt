/*
 * Keeps one sign-up position (member number, stage, step) and uses it to load and save join data
 * through the injected use cases. setSession must run before loadJoinData or saveJoinData, because
 * the private getters read lateinit fields and throw if they are still unset. Saving writes the
 * data first and then records the stage and step.
 */
package app.join.presentation

import app.join.domain.GetJoinDataUseCase
import app.join.domain.SaveCurrentStageUseCase
import app.join.domain.SaveCurrentStepUseCase
import app.join.domain.SaveJoinDataUseCase
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import kotlinx.coroutines.flow.first

class JoinViewModel2(
    private val getJoinDataUseCase: GetJoinDataUseCase,
    private val saveJoinDataUseCase: SaveJoinDataUseCase,
    private val saveCurrentStageUseCase: SaveCurrentStageUseCase,
    private val saveCurrentStepUseCase: SaveCurrentStepUseCase
) {

    private lateinit var _memNo: String
    /**
     * Typed as Number because lateinit is not allowed on primitive types such as Int. setSession
     * stores only Int values, so toInt in the getters returns them unchanged.
     */
    private lateinit var _stage: Number
    private lateinit var _step: Number

    private fun getMemNo(): String {
        return _memNo
    }

    private fun getStage(): Int {
        return _stage.toInt()
    }

    private fun getStep(): Int {
        return _step.toInt()
    }

    // 특정 단계의 데이터 로드
    suspend fun loadJoinData(): BaseJoinData? {
        // first collects only the first emitted value and then stops collecting.
        return getJoinDataUseCase(getMemNo(), getStage(), getStep()).first()
    }

    fun setSession(memNo: String, stage: Int, step: Int) {
        this._memNo = memNo
        this._stage = stage
        this._step = step
    }

    // 회원 가입 단계 저장
    suspend fun saveJoinData(data: BaseJoinData) {
        saveJoinDataUseCase(getMemNo(), getStage(), getStep(), data)
        saveCurrentStageUseCase(getMemNo(), getStage())
        saveCurrentStepUseCase(getMemNo(), getStep())
    }
}
