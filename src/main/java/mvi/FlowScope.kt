package mvi

import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce as orbitReduce

/**
 * The scope of one orbit intent, as the view models' helper classes take it: they read its state
 * and post events through [send].
 */
typealias FlowScope = SimpleSyntax<*, *>

/** Posts [event] as a side effect of the intent that [scope] runs. */
@Suppress("UNCHECKED_CAST")
suspend fun send(scope: FlowScope, event: Any) = (scope as SimpleSyntax<Any, Any>).postSideEffect(event)

/** Runs [block] as an intent of this container host. */
fun <S : Any, E : Any> ContainerHost<S, E>.updateState(block: suspend SimpleSyntax<S, E>.() -> Unit) = intent { block() }

/** Sets the state of the intent that [scope] runs to what [reducer] makes of it (its state type is the reducer's). */
@Suppress("UNCHECKED_CAST")
suspend fun <S : Any> FlowScope.reduce(reducer: (SimpleContext<S>) -> S) = (this as SimpleSyntax<S, Any>).orbitReduce { reducer(this) }
