/*
 * Holds the last PanelSize passed to updateState; it is null before the first call.
 */
package com.zaldebex.global.common_ui

class StateHolder {
    enum class PanelSize { SMALL, MEDIUM, INACTIVE, ACTIVE }

    var state: PanelSize? = null
        private set

    fun updateState(newState: PanelSize) {
        state = newState
    }
}
