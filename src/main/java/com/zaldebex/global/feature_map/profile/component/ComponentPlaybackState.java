package com.zaldebex.global.feature_map.profile.component;

/**
 * Media playback state.
 */
enum ComponentPlaybackState {
    /**
     * Only two states exist, so any state that is not PLAYING is treated as STOP.
     */
    PLAYING,
    STOP,
}
