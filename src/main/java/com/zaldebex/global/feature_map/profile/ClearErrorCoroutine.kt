/*
 * Applies ClearErrorReducer inside an Orbit intent, which puts the screen back into Loading with
 * its profile data cleared.
 */
package com.zaldebex.global.feature_map.profile

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ClearErrorCoroutine {
    suspend operator fun invoke(scope: SimpleSyntax<MapProfileScreenState, Any>) {
        scope.reduce(ClearErrorReducer)
    }
}
