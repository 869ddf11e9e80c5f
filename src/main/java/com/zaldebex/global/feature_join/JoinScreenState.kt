/*
 * Immutable join screen state held by the Orbit container. The defaults mean loading with no
 * stage. The view model copies it to change the stage, step data, direction or progress.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.LoadingJoinData
import app.join.JoinStage

data class JoinScreenState(
    val status: JoinStatus = JoinStatus.LoadingStatus,
    val stageType: JoinStage = JoinStage.NONE,
    val data: BaseJoinData = LoadingJoinData(),
    val isDirection: Boolean = true,
    val progress: Int = 0
) {
    companion object
}
