package com.zaldebex.global.common_ui

/**
 * Scrolling carries the Y offset; the other states are singletons compared by identity.
 */
sealed class ScrollState2 {
    /**
     * Standard state for before scrolling or after scrolling finished
     */
    object Idle : ScrollState2()

    /**
     * When the view scrolled to the bottom
     */
    object AtBottom : ScrollState2()

    /**
     * When vertical scrolling is happening
     */
    data class Scrolling(
        val curY: Int
    ) : ScrollState2()
}
