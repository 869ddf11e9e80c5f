// Stand-in for orbit-mvi (org.orbitmvi.orbit), not served here: a container holding a state flow
// and a side-effect channel, driven by intents that run in the container's scope.
package org.orbitmvi.orbit

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class Container<STATE : Any, SIDE_EFFECT : Any>(initialState: STATE, internal val scope: CoroutineScope) {
    internal val state = MutableStateFlow(initialState)
    internal val sideEffects = Channel<SIDE_EFFECT>(Channel.UNLIMITED)

    val stateFlow: StateFlow<STATE> get() = state
    val sideEffectFlow: Flow<SIDE_EFFECT> get() = sideEffects.receiveAsFlow()

    internal fun orbit(block: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit): Job =
        scope.launch { SimpleSyntax(this@Container).block() }
}

class SettingsBuilder {
    var exceptionHandler: CoroutineExceptionHandler? = null
}

interface ContainerHost<STATE : Any, SIDE_EFFECT : Any> {
    val container: Container<STATE, SIDE_EFFECT>
}
