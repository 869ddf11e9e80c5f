package com.zaldebex.global.feature_join

import androidx.lifecycle.ViewModel
import com.zaldebex.global.core.model.core_join_model.LoadingJoinData
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import app.join.JoinStage
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

internal class JoinViewModel : ViewModel(), ContainerHost<JoinScreenState, JoinEvent> {

    override val container = container<JoinScreenState, JoinEvent>(JoinScreenState())

    /**
     * Posts the event as a side effect without touching state, so repeated sends are each
     * delivered.
     */
    fun sendEvent(event: JoinEvent) = intent {
        postSideEffect(event)
    }

    /**
     * Sets status, stage and data in one reduce so observers never see a stage without its
     * matching data.
     */
    fun moveToStage1() = intent {
        reduce {
            state.copy(
                status = JoinStatus.ReadyStatus,
                stageType = JoinStage.STAGE1,
                data = Stage1JoinData.Location()
            )
        }
    }

    /**
     * startNow here only reduces state and cannot throw, so the failure branch depends on
     * runStart's own handling.
     */
    fun start() = intent {
        // Runs startNow, then reports the outcome as a side effect
        runStart(
            ::startNow,
            { sendEvent(JoinEvent.StartNowSuccess) },
            { sendEvent(JoinEvent.StartNowFail) }
        )
    }

    /**
     * Resets all three fields back to the constructor defaults, matching the initial loading
     * screen.
     */
    fun showLoading() = intent {
        reduce {
            state.copy(
                status = JoinStatus.LoadingStatus,
                stageType = JoinStage.NONE,
                data = LoadingJoinData()
            )
        }
    }

    fun startNow() {
        moveToStage1()
    }
}
