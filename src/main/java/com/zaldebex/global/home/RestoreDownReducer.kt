/*
 * Records a successful restore-down: installs the given list, sets restoreDownDone to true, and
 * takes restoreDownNo from the reply, which is null when its result is null.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.RestoreDownModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class RestoreDownReducer(
    private val model: RestoreDownModel,
    private val list: List<Any>,
) : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        return context.state.copy(
            list = list,
            restoreDownDone = true,
            restoreDownNo = model.result?.restoreDownNo,
        )
    }
}
