package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posts [ProfileEvent.LoadingEffect] in a new intent of the view model.
 */
internal class DispatchDefaultAction(
    private val viewModel: ProfileV2VieModel,
) : () -> Unit {
    override fun invoke() {
        // This plain callback has no syntax scope, so the side effect is posted from a new intent.
        viewModel.intent {
            postSideEffect(ProfileEvent.LoadingEffect)
        }
    }
}
