/*
 * Fetch, clear and show-map-list are stateless objects, and Error and UpdateLikeAnimation carry
 * data. Because the interface is not sealed, a when over it needs an else branch.
 */
package com.zaldebex.global.feature_map.profile

/** One-off events of MapProfileScreenViewModel; the screen's actions and translation states are among them. */
interface MapProfileSideEffect {
    data object FetchProfiles : MapProfileSideEffect
    data object ClearProfile : MapProfileSideEffect
    data class Error(val throwable: Throwable? = null) : MapProfileSideEffect
    data object ShowMapList : MapProfileSideEffect
    /** The like comment's translation, for the like animation. */
    data class UpdateLikeAnimation(val data: String) : MapProfileSideEffect
}
