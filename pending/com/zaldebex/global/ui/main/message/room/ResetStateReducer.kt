package com.zaldebex.global.ui.main.message.room

import messageroom.ContentKind
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * Returns a copy of the state, so the reducer keeps no data of its own.
 */
internal object ResetStateReducer {
    // Clears the notice and keeps the rest of the state.
    fun reduce(intentScope: SimpleContext<ContentKind>) =
        intentScope.state.copy(
            notice = null
        )
}
