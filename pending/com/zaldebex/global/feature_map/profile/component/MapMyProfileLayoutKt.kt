package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * Writing through the state triggers recomposition of any composable that read it; assigning an
 * equal value does not, since MutableState compares with structural equality by default.
 */
private fun setOffsetState(state: MutableState<Offset>, value: Offset) {
    state.value = value
}

/**
 * May be null when no player is held; callers must handle that before use.
 */
private fun getMediaPlayerState(state: MutableState<MediaPlayer?>): MediaPlayer? = state.value

private fun setMediaPlayerState(state: MutableState<MediaPlayer?>, value: MediaPlayer?) {
    state.value = value
}

private fun getFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getPlaybackState(state: MutableState<MediaPlaybackState>): MediaPlaybackState = state.value

private fun setPlaybackState(state: MutableState<MediaPlaybackState>, value: MediaPlaybackState) {
    state.value = value
}

private fun getExpandedState(state: MutableState<Boolean>): Boolean = state.value

private fun setExpandedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getToggleState(state: MutableState<Boolean>): Boolean = state.value

private fun setToggleState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Uses intValue so the read stays unboxed; MutableIntState avoids Integer allocation on each
 * write.
 */
private fun getIndexState(state: MutableIntState): Int = state.intValue

private fun setIndexState(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getCountState(state: MutableIntState): Int = state.intValue

private fun setCountState(state: MutableIntState, value: Int) {
    state.intValue = value
}
