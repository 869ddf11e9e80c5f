// Stand-in for orbit-mvi's ViewModel module (org.orbitmvi.orbit.viewmodel): a container in viewModelScope.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.SettingsBuilder

/** An exceptionHandler set in [buildSettings] takes the failures of the container's intents. */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE,
    buildSettings: SettingsBuilder.() -> Unit = {},
): Container<STATE, SIDE_EFFECT> {
    val handler = SettingsBuilder().apply(buildSettings).exceptionHandler
    return Container(initialState, handler?.let { viewModelScope + it } ?: viewModelScope)
}
