package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.core.model.core_profile_model.OtherProfileModel
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Stores [list] and the profile from [result] in the state.
 */
internal suspend fun catchResultCoroutine(
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
    list: List<Any>,
    result: OtherProfileModel,
) {
    // A single reduce sets status, list and profile together, so they are never seen partly
    // updated.
    scope.reduce(ApplyResultReducer(list, result)::reduceState)
}
