/*
 * Holds Compose-observable state for a scroll control: its direction, whether it is expanded, and
 * whether its icon shows. Each value is backed by mutableStateOf, so composables reading the
 * properties recompose on change. It starts at UP, collapsed and with the icon shown.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.mutableStateOf
import com.zaldebex.global.home.component.ScrollDirection

class UpDownState {
    private val directionState = mutableStateOf(ScrollDirection.UP)
    private val expandedState = mutableStateOf(false)
    private val showIconState = mutableStateOf(true)

    val direction: ScrollDirection get() = directionState.value
    val expanded: Boolean get() = expandedState.value
    val showIcon: Boolean get() = showIconState.value

    private fun setExpanded(expanded: Boolean) { expandedState.value = expanded }
    private fun setDirectionValue(type: ScrollDirection) { directionState.value = type }
    private fun setShowIconValue(visible: Boolean) { showIconState.value = visible }

    fun collapse() = setExpanded(false)
    /**
     * Expanding hides the icon when edited is true; collapse leaves the icon visibility unchanged.
     */
    fun expand(edited: Boolean) {
        setExpanded(true)
        setShowIconValue(!edited)
    }

    fun setDirection(type: ScrollDirection) = setDirectionValue(type)

    fun setShowIcon(visible: Boolean) = setShowIconValue(visible)
}
