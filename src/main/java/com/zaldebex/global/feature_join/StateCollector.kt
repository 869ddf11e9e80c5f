/*
 * Posts JoinEvent.Trigger as a side effect through the given Orbit scope; the state is neither
 * read nor changed.
 */
package com.zaldebex.global.feature_join

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

class StateCollector {
    suspend fun collectState(scope: SimpleSyntax<JoinScreenState, JoinEvent>) {
        scope.postSideEffect(JoinEvent.Trigger)
    }
}
