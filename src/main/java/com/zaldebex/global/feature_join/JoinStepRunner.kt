/*
 * Advances the join flow after a step's data is submitted, choosing a branch by the data's stage
 * type. Most steps save the data, record the next step as the stage state and load that step. The
 * final step of a stage instead clears the stage and then either registers the profile or restarts
 * the flow.
 */
package com.zaldebex.global.feature_join

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.join.JoinStage
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.core.model.core_join_model.Stage3JoinData
import com.zaldebex.global.core.model.core_join_model.checkFirstAdd
import kotlinx.coroutines.launch

class JoinStepRunner(private val data: BaseJoinData, private val model: JoinViewModel) {
    suspend fun run() {
        Log.d("123123", "data - " + this.data)
        val modelData = this.data
        // Steps 7, 10 and 11 are the last steps of stages 1, 2 and 3
        if (modelData is Stage1JoinData) {
            // Steps 1 to 3 of stage 1 are only added to the stage list, with no saved data or
            // stage state, but they still load the next step below.
            if (modelData.step <= 3) {
                this.model.stageList.checkFirstAdd(modelData)
            } else if (modelData.step == 7) {
                this.model.saveJoinData(1, modelData.step, modelData)
            } else {
                this.model.saveJoinData(1, modelData.step, modelData)
                this.model.saveStageState(1, modelData.step + 1)
            }
            if (modelData.step == 7) {
                this.model.clearStage()
                this.model.isEnabled = false
                this.model.profileRegisterClient.register(
                    this.model.stage,
                    {
                        // On success, stage 2 is recorded at step 1 before StartStage2 is posted,
                        // all inside viewModelScope.
                        this.model.viewModelScope.launch {
                            model.saveStageState(2, 1)
                            model.postSideEffect(JoinEvent.StartStage2)
                        }
                    },
                    { this.model.postSideEffect(JoinEvent.Failure) },
                    { this.model.postSideEffect(JoinEvent.Rejected) }
                )
            } else {
                // For example, step 5 saves step 5, sets the stage state to 6 and loads step 6 of
                // STAGE1.
                this.model.loadStage(JoinStage.STAGE1, 1, modelData.step + 1, true)
            }
        } else if (modelData is Stage2JoinData) {
            this.model.saveJoinData(2, modelData.step, modelData)

            if (modelData.step != 10) {
                this.model.saveStageState(2, modelData.step + 1)
            }
            if (modelData.step == 10) {
                this.model.clearStage()
                // Finishing stage 2 restarts the flow through initJoinFlow instead of registering.
                this.model.initJoinFlow()
            } else {
                this.model.loadStage(JoinStage.STAGE2, 2, modelData.step + 1, true)
            }

        } else {
            // Data of any other type is ignored.
            if (modelData !is Stage3JoinData) return

            this.model.saveJoinData(3, modelData.step, modelData)
            if (modelData.step != 11) {
                this.model.saveStageState(3, modelData.step + 1)
            }
            if (modelData.step == 11) {
                this.model.clearStage()
                // Success completes the join; failure and rejection post their own events.
                this.model.profileRegisterClient.register(
                    this.model.stage,
                    { this.model.postSideEffect(JoinEvent.CompleteJoin) },
                    { this.model.postSideEffect(JoinEvent.Failure) },
                    { this.model.postSideEffect(JoinEvent.Rejected) }
                )
            } else {
                this.model.loadStage(JoinStage.STAGE3, 3, modelData.step + 1, true)
            }
        }
    }
}
