package com.zaldebex.global.common_model.navigation

/** One-off events of the bottom navigation for the main screen to act on. */
sealed class NavigationSideEffect {
    /** The tab that is already current was chosen again: its list goes back to the top. */
    object ScrollTop : NavigationSideEffect()

    /** The navigation is being torn down. */
    object Destroy : NavigationSideEffect()
}
