/*
 * Posts ProfileEvent.ErrorEffect as a one-off side effect and leaves the state untouched.
 */
package com.zaldebex.global.feature_profile_compose

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun catchErrorCoroutine(
    scope: SimpleSyntax<ProfileUiState, ProfileEvent>,
) {
    scope.postSideEffect(ProfileEvent.ErrorEffect)
}
