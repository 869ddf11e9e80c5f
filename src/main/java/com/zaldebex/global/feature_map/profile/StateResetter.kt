/*
 * Intent body that applies ResetStateReducer, so running it as an intent clears likeAnim in the
 * screen state.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class StateResetter : suspend (SimpleSyntax<MapProfileScreenState, Any>) -> Unit {
    override suspend fun invoke(syntax: SimpleSyntax<MapProfileScreenState, Any>) {
        syntax.reduce(ResetStateReducer)
    }
}
