/*
 * Small helpers that write a Boolean MutableState and read a nullable MediaPlayer state, passing
 * each value straight through without any check.
 */
package com.zaldebex.global.feature_map.profile.component

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

// The map profile layouts' remembered values, read and written by their actions and observers.
internal fun MutableState<Boolean>.writeFlag(value: Boolean) {
    this.value = value
}

internal fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

internal fun readPlayer(state: MutableState<MediaPlayer?>): MediaPlayer? = state.value
