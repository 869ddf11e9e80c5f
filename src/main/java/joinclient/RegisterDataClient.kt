package joinclient

import app.join.domain.GetJoinDataUseCase
import app.join.domain.SaveCurrentStageUseCase
import app.join.domain.SaveCurrentStepUseCase
import app.join.domain.SaveJoinDataUseCase
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads and stores one join step's answer on the device, at the member, stage and step last set
 * with setFieldValue.
 */
class RegisterDataClient(
    private val getJoinDataUseCase: GetJoinDataUseCase,
    private val saveJoinDataUseCase: SaveJoinDataUseCase,
    private val saveCurrentStageUseCase: SaveCurrentStageUseCase,
    private val saveCurrentStepUseCase: SaveCurrentStepUseCase,
) {
    private var memNo = ""
    private var stage = 0
    private var step = 0

    fun setFieldValue(memNo: String, stage: Int, step: Int) {
        this.memNo = memNo
        this.stage = stage
        this.step = step
    }

    suspend fun getJoinData(): Stage2JoinData.Introduction? =
        getJoinDataUseCase(memNo, stage, step).firstOrNull() as? Stage2JoinData.Introduction

    /** Stores the answer and keeps the join's position at its step. */
    suspend fun saveIntroduction(data: Stage2JoinData.Introduction) {
        saveJoinDataUseCase(memNo, stage, step, data)
        saveCurrentStageUseCase(memNo, stage)
        saveCurrentStepUseCase(memNo, step)
    }
}
