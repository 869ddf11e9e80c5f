// Stand-in for orbit-mvi's ViewModel module (org.orbitmvi.orbit.viewmodel): a container in viewModelScope.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.orbitmvi.orbit.Container

fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(initialState: STATE): Container<STATE, SIDE_EFFECT> =
    Container(initialState, viewModelScope)
