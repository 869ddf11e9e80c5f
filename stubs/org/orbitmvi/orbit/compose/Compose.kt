// Stand-in for orbit-mvi's Compose module (org.orbitmvi.orbit.compose): state and side effects read in a composable.
package org.orbitmvi.orbit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import org.orbitmvi.orbit.ContainerHost

@Composable
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectAsState(): State<STATE> =
    container.stateFlow.collectAsState()

@Composable
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectSideEffect(sideEffect: suspend (SIDE_EFFECT) -> Unit) {
    // Collects regardless of lifecycle; orbit-mvi collects only while at least STARTED.
    LaunchedEffect(this) { container.sideEffectFlow.collect { sideEffect(it) } }
}
