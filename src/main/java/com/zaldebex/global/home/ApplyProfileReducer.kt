/*
 * Reducer that ProfileCollector applies for a code "1" profile: it stores the model's result as
 * data, sets status to Empty rather than Success, clears isLoading and sets isProfileLoaded.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainProfileModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ApplyProfileReducer(
    private val model: MainProfileModel,
) : (SimpleContext<HomeScreenV2State>) -> HomeScreenV2State {
    override fun invoke(scope: SimpleContext<HomeScreenV2State>): HomeScreenV2State {
        return scope.state.copy(
            data = model.result,
            status = HomeScreenV2Status.Empty,
            isLoading = false,
            isProfileLoaded = true,
        )
    }
}
