/*
 * Sets profileStatus from the profile check's serviceUsableYn. ProfileCheckCollector applies it
 * for code "1" before it updates CodeState.
 */
package com.zaldebex.global.home

import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ServiceUsableReducer(private val model: CheckProfileModel) : (SimpleContext<HomeUiState>) -> HomeUiState {
    override fun invoke(context: SimpleContext<HomeUiState>): HomeUiState {
        // Any serviceUsableYn value that isYes rejects, including an unrecognised one, maps to
        // ResidenceLocation.Overseas.
        return context.state.copy(
            profileStatus = if (isYes(model.result.serviceUsableYn)) {
                // The same isYes result goes into CodeState.isEnabled, so Domestic always comes
                // with isEnabled set to true.
                ResidenceLocation.Domestic
            } else {
                ResidenceLocation.Overseas
            },
        )
    }
}
