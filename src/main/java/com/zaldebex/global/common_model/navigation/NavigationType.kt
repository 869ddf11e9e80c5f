/*
 * Gives every bottom navigation tab a fixed string key and compares tabs through those keys.
 */
package com.zaldebex.global.common_model.navigation

fun getNavigationKey(navigationType: NavigationType): String {
    // Exhaustive over the sealed class, so a new tab needs a key here to compile.
    return when (navigationType) {
        is NavigationType.None -> "none"
        is NavigationType.Home -> "home"
        is NavigationType.Like -> "like"
        is NavigationType.Message -> "message"
        is NavigationType.Map -> "map"
        is NavigationType.MyPage -> "myPage"
    }
}

/**
 * True only when keys match; since all six keys differ, this equals identity.
 */
fun NavigationType.isEqualNavigationType(navigationType: NavigationType) =
    getNavigationKey(this) == getNavigationKey(navigationType)

/**
 * The bottom navigation tabs; getNavigationKey gives each its key.
 */
sealed class NavigationType {
    object None : NavigationType()
    object Home : NavigationType()
    object Like : NavigationType()
    object Message : NavigationType()
    object Map : NavigationType()
    object MyPage : NavigationType()
}
