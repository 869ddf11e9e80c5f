/*
 * Reducer for a successful list load: it copies the model's result into the list, sets status to
 * Success and clears isLoading. MainListCollector applies it when the code is "1".
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainListModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ApplyListResultReducer(
    private val model: MainListModel,
) : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(
            list = model.result,
            status = HomeScreenV2Status.Success,
            isLoading = false,
        )
    }
}
