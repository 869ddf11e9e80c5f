/*
 * Lets helper code change the member profile's state and send its events without spelling out
 * orbit's generic types. Two aliases fix the state type and the side-effect type, and two
 * extension functions forward to orbit's postSideEffect and reduce.
 */
package ii

import com.zaldebex.global.feature_profile_compose.ProfileEvent
import com.zaldebex.global.feature_profile_compose.ProfileUiState
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce as orbitReduce

// The member profile's orbit scopes as ProfileV2VieModel's helper classes take them: an intent's
// scope, a reducer's scope, and the two calls they make on them.
typealias FlowScope = SimpleSyntax<ProfileUiState, ProfileEvent>
typealias ReduceScope = SimpleContext<ProfileUiState>

suspend fun FlowScope.sendEvent(event: ProfileEvent) = postSideEffect(event)

/**
 * The reducer gets the context as a plain argument instead of as a receiver. Orbit's reduce is
 * imported under another name, so this function calls orbit rather than itself.
 */
suspend fun FlowScope.reduce(reducer: (ReduceScope) -> ProfileUiState) = orbitReduce { reducer(this) }
