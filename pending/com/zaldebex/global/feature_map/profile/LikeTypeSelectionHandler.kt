/*
 * Passes every chosen like animation type to onSelect. Only for LIKE or MATCH does it then set the
 * visible state to true; any other type leaves that state unchanged.
 */
package com.zaldebex.global.feature_map.profile

import androidx.compose.runtime.MutableState
import app.map.compose.LikeAnimationType

internal class LikeTypeSelectionHandler(
    private val onSelect: (LikeAnimationType) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : (LikeAnimationType) -> Unit {
    override fun invoke(likeAnimationType: LikeAnimationType) {
        onSelect(likeAnimationType)
        when (likeAnimationType) {
            LikeAnimationType.LIKE,
            LikeAnimationType.MATCH,
            -> setVisible(visibleState, true)

            else -> Unit
        }
    }
}
