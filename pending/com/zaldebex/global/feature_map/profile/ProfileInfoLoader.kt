/*
 * Loads a member's profile by the number taken from the first element of the given list, then
 * updates state or posts a side effect depending on the result code from the use case.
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

data class ProfileInfoLoader(
    val model: MapProfileScreenViewModel,
    val list: List<Any>,
    val flow: SimpleSyntax<MapProfileScreenState, Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The list must be non-empty and start with a Number, or this throws; for example, a Long
        // 42L becomes target 42.
        val targetMemNo = (list.first() as Number).toInt()
        val result = model.mapProfileInfoUseCase(targetMemNo)
        when(result.code) {
            "1" -> {
                // Pauses 200 ms before the reduce and the like animation.
                delay(200)
                flow.reduce(ProfileLoadedReducer(result, list))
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
