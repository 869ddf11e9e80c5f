/*
 * Handles profile-check results from a flow by their code. "1" updates profileStatus and a global
 * flag, "0" hands control to the view model, and any other code, null included, is ignored.
 */
package com.zaldebex.global.home

import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.core.model.core_home_model.CheckProfileModel
import app.config.CodeState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class ProfileCheckCollector(
    private val flowScope: SimpleSyntax<HomeUiState, Any>,
    private val viewModel: HomeViewModelV3,
) : FlowCollector<CheckProfileModel> {

    override suspend fun emit(value: CheckProfileModel) {
        handleProfile(value)
    }

    suspend fun handleProfile(model: CheckProfileModel) {
        when (model.code) {
            "1" -> {
                reduceAndStore(model)
            }

            "0" -> {
                // No profile yet: reload with the default argument
                viewModel.handleProfileMissing()
            }
        }
    }

    private suspend fun reduceAndStore(model: CheckProfileModel) {
        flowScope.reduce(ServiceUsableReducer(model))
        // Runs after the reduce, so the shared CodeState flag is set from the same isYes test that
        // just chose profileStatus.
        CodeState.isEnabled = isYes(model.result.serviceUsableYn)
    }
}
