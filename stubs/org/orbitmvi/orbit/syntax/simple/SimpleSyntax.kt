// Stand-in for orbit-mvi's simple syntax (org.orbitmvi.orbit.syntax.simple): intent, reduce, postSideEffect.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class SimpleContext<STATE : Any>(val state: STATE)

class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any>(internal val container: Container<STATE, SIDE_EFFECT>) {
    val state: STATE get() = container.stateFlow.value
}

/**
 * registerIdling is ignored here; orbit-mvi uses it to register the intent with an idling
 * resource.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    registerIdling: Boolean = true,
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job = container.orbit(transformer)

/** Reductions are applied one at a time against the latest state. */
suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.reduce(reducer: SimpleContext<STATE>.() -> STATE) {
    container.state.update { SimpleContext(it).reducer() }
}

suspend fun <STATE : Any, SIDE_EFFECT : Any> SimpleSyntax<STATE, SIDE_EFFECT>.postSideEffect(sideEffect: SIDE_EFFECT) {
    container.sideEffects.send(sideEffect)
}
