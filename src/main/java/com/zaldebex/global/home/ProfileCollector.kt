/*
 * Consumes each MainProfileModel and maps its code to a state reduction and side effects. The view
 * model's pageIndex serves as a counter of consecutive unrecognised codes that is shared across
 * emissions.
 */
package com.zaldebex.global.home

import com.zaldebex.global.core.model.core_home_model.MainProfileModel
import id.UnknownProfileCode
import id.ProfileShown
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(
    private val retry: Boolean,
    private val viewModel: HomeViewModelV3,
    private val flowScope: SimpleSyntax<HomeScreenV2State, Any>,
) : FlowCollector<MainProfileModel> {
    override suspend fun emit(value: MainProfileModel) {
        handleProfile(value)
    }

    private suspend fun handleProfile(profile: MainProfileModel) {
        if (profile.code == "1") {
            // On a retry, the collector waits 200 ms before applying the profile and posting
            // ProfileShown.
            if (retry) delay(200)
            applyProfile(profile)
            flowScope.postSideEffect(ProfileShown)
            // A successful profile resets the unrecognised-code counter so that later failures
            // start counting from zero.
            viewModel.pageIndex = 0
        } else if (profile.code == "0") {
            // Code "0" marks the profile failed but leaves pageIndex unchanged.
            flowScope.reduce(ProfileFailedReducer)
        } else if (viewModel.pageIndex < 3) {
            // Other codes are reported and counted; after three attempts the profile is marked failed
            flowScope.postSideEffect(UnknownProfileCode(profile.code))
            viewModel.pageIndex++
        } else {
            // Example: three unrecognised codes raise pageIndex from 0 to 3, so a fourth lands
            // here. It marks the profile failed, posts an UnknownProfileCode with no code, and
            // resets the counter to 0.
            flowScope.reduce(ProfileRetryExhaustedReducer)
            flowScope.postSideEffect(UnknownProfileCode())
            viewModel.pageIndex = 0
        }
    }

    private suspend fun applyProfile(profile: MainProfileModel) {
        // The member number is stored before the reducer runs, and a null result passes null.
        viewModel.setProfileMemNo(profile.result?.memNo)
        flowScope.reduce(ApplyProfileReducer(profile))
    }
}
