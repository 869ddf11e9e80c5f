package com.zaldebex.global.feature_map.component.likescreen;

/**
 * Media playback state.
 */
enum LikeScreenPlaybackState {
    /**
     * Only two states exist, so any state that is not PLAYING is treated as STOP.
     */
    PLAYING,
    STOP,
}
