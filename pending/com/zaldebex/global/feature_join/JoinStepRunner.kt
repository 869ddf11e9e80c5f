package com.zaldebex.global.feature_join

import android.util.Log
import app.join.JoinStage
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import com.zaldebex.global.core.model.core_join_model.checkFirstAdd

class JoinStepRunner(private val data: BaseJoinData, private val model: JoinViewModel) {
    suspend fun run() {
        Log.d("123123", "data - " + this.data)
        val modelData = this.data
        // Steps 7, 10 and 11 are the last steps of stages 1, 2 and 3
        if (modelData is Stage1JoinData) {
            // Steps up to 3 go through checkFirstAdd instead of being saved here, and no next-step
            // state is stored for them.
            if (modelData.step <= 3) {
                checkFirstAdd(JoinViewModel.joinDataListOf(this.model), modelData)
            } else if (modelData.step == 7) {
                // Step 7 is saved without a next-step state because stage 1 ends here.
                JoinViewModel.saveJoinDataOf(this.model, 1, modelData.step, modelData)
            } else {
                JoinViewModel.saveJoinDataOf(this.model, 1, modelData.step, modelData)
                // For steps 4 to 6 the stored state points at the following step, for example step
                // 5 stores 6.
                JoinViewModel.saveStageStateOf(this.model, 1, modelData.step + 1)
            }
            if (modelData.step == 7) {
                JoinViewModel.refreshJoinStateOf(this.model)
                // Processing is stopped before the save; stage 2 is set to step 1 only when the
                // save succeeds.
                this.model.changeProcessStart(false)
                JoinViewModel.saveSuccessJoinUseCaseOf(this.model).execute(
                    JoinViewModel.stageOf(this.model),
                    {
                        JoinViewModel.saveStageStateOf(this.model, 2, 1)
                        this.model.postSideEffect(JoinEvent.Stage1Done)
                    },
                    { this.model.postSideEffect(JoinEvent.Failure) },
                    { this.model.postSideEffect(JoinEvent.Rejected) }
                )
            } else {
                // Otherwise the next stage 1 step is loaded, for example step 3 loads 4.
                JoinViewModel.loadStageOf(this.model, JoinStage.STAGE1, 1, modelData.step + 1, true)
            }
        } else if (modelData is Stage2JoinData) {
            JoinViewModel.saveJoinDataOf(this.model, 2, modelData.step, modelData)

            // Stage 2 ends at step 10, so no next-step state is stored for it.
            if (modelData.step != 10) {
                JoinViewModel.saveStageStateOf(this.model, 2, modelData.step + 1)
            }
            if (modelData.step == 10) {
                JoinViewModel.refreshJoinStateOf(this.model)
                // Finishing stage 2 restarts the join flow instead of posting a done event.
                JoinViewModel.initJoinFlowOf(this.model)
            } else {
                JoinViewModel.loadStageOf(this.model, JoinStage.STAGE2, 2, modelData.step + 1, true)
            }

        } else {
            // Data of any other type is ignored.
            if (modelData !is Stage3JoinData) return

            JoinViewModel.saveJoinDataOf(this.model, 3, modelData.step, modelData)
            // Stage 3 ends at step 11, so no next-step state is stored for it.
            if (modelData.step != 11) {
                JoinViewModel.saveStageStateOf(this.model, 3, modelData.step + 1)
            }
            if (modelData.step == 11) {
                JoinViewModel.refreshJoinStateOf(this.model)
                // Success posts Stage3Done; failure and rejection post their own events.
                JoinViewModel.saveSuccessJoinUseCaseOf(model).execute(
                    JoinViewModel.stageOf(this.model),
                    { this.model.postSideEffect(JoinEvent.Stage3Done) },
                    { this.model.postSideEffect(JoinEvent.Failure) },
                    { this.model.postSideEffect(JoinEvent.Rejected) }
                )
            } else {
                JoinViewModel.loadStageOf(this.model, JoinStage.STAGE3, 3, modelData.step + 1, true)
            }
        }
    }
}
