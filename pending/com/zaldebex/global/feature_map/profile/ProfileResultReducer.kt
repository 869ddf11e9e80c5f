/*
 * Reducer that marks loading as successful and copies the use case's result into mainContentsList,
 * while setting the unread count to an empty string, loginFail to false and hasItems to true.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_profile_model.GetMainProfileInfoModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

data class ProfileResultReducer(
    val result: GetMainProfileInfoModel
) : (SimpleContext<MapProfileScreenState>) -> MapProfileScreenState {
    override fun invoke(reducer: SimpleContext<MapProfileScreenState>): MapProfileScreenState {
        return reducer.run {
            state.copy(
                isLoad = LoadState.Success,
                mainContentsList = result.result,
                unReadMessageCount = "",
                loginFail = false,
                hasItems = true
            )
        }
    }
}
