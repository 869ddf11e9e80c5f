/*
 * Orbit reducer that moves the join screen to the nickname step. It copies the current state with
 * ready status, stage STAGE1 and a new Stage1JoinData.Nickname, and keeps every other field
 * unchanged.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import app.join.JoinStage

object NicknameStateReducer : (SimpleContext<JoinScreenState>) -> JoinScreenState {
    override fun invoke(reduceScope: SimpleContext<JoinScreenState>): JoinScreenState = reduceScope.state.copy(
        status = JoinStatus.ReadyStatus,
        stageType = JoinStage.STAGE1,
        data = Stage1JoinData.Nickname(),
    )
}
