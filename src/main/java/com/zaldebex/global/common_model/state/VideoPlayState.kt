/*
 * Sealed, so a when over it lists every state; one exists.
 */
package com.zaldebex.global.common_model.state

/**
 * The media dialog's video player state; a player not yet set up is UnInitialize.
 */
sealed interface VideoPlayState {
    data object UnInitialize : VideoPlayState
}
