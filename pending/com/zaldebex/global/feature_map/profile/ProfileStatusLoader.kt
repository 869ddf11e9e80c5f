/*
 * Reloads the profile of the member at the head of the current state's list and, depending on the
 * result code, stores it with ProfileResultReducer, posts ErrorAction, or posts AnimationState
 * with the code.
 */
package com.zaldebex.global.feature_map.profile

import effect.AnimationState
import app.profile.screen.ErrorAction
import effect.LikeAniLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

data class ProfileStatusLoader(
    private val model: MapProfileScreenViewModel,
    private val flow: SimpleSyntax<MapProfileScreenState, Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The current state's list must not be empty, or this throws; its first member is the target.
        val targetMemNo = flow.state.list.first().memNo
        val result = model.mapProfileInfoUseCase(targetMemNo)
        when(result.code) {
            "1" -> {
                // Unlike ProfileInfoLoader, the success path applies the result at once with no
                // delay, and it takes the target from state rather than from a passed list.
                flow.reduce(ProfileResultReducer(result))
                flow.postSideEffect(LikeAniLayout)
            }
            "0" -> {
                flow.postSideEffect(ErrorAction())
            }
            else -> {
                delay(400)
                flow.postSideEffect(AnimationState(result.code))
            }
        }
    }
}
