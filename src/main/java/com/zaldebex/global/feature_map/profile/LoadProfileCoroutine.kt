/*
 * Fetches the member status and the like-free check at the same time, then turns the two result
 * codes into reducer calls and side effects. The async work runs in the CoroutineScope the caller
 * passes in, while every reduce and postSideEffect goes to flowScope. The like-check code is
 * consulted only when the member code is 1.
 */
package com.zaldebex.global.feature_map.profile

import com.zaldebex.global.core.model.core_profile_model.ProfileMemberModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import app.profile.screen.ErrorAction
import sideeffect.ErrorCodeAction
import sideeffect.ProfileLoadedAction
import sideeffect.ProfileResetAction

internal class LoadProfileCoroutine(
    private val flowScope: SimpleSyntax<MapProfileScreenState, MapProfileSideEffect>,
    private val viewModel: MapProfileScreenViewModel,
    private val member: ProfileMemberModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both requests run in parallel; the results are only evaluated once both are done.
        val async1 = scope.async {
            FetchMemberCoroutine(viewModel, member).invoke()
        }
        val async2 = scope.async {
            FetchProfileCoroutine(viewModel).invoke()
        }
        // async1 is awaited first, so if the member request fails, its exception is thrown before
        // the like-check result is read.
        val restApiData = async1.await()
        val likeCheckFreeModel = async2.await()

        // Codes are compared in their string form, so they must render exactly as "1" or "-1".
        when (restApiData.code.toString()) {
            "1" -> {
                // For example, member code 1 with like-check code 1 sets isSendLikeFree and posts
                // ProfileLoadedAction. Any like-check code other than -1, 0 or 1 posts nothing and
                // leaves the state as it is.
                when (likeCheckFreeModel.code) {
                    -1 -> {
                        flowScope.reduce(ResetFlagReducer)
                        flowScope.postSideEffect(ProfileResetAction)
                    }

                    0 -> {
                        flowScope.postSideEffect(ErrorAction())
                    }

                    1 -> {
                        flowScope.reduce(LoadedReducer)
                        flowScope.postSideEffect(ProfileLoadedAction)
                    }
                }
            }

            "-1" -> {
                flowScope.postSideEffect(ErrorCodeAction(code = restApiData.code.toString()))
            }

            else -> {
                flowScope.postSideEffect(ErrorAction())
            }
        }
    }
}
