/*
 * Package-private two-value playback state: either playing or stopped.
 */
package com.zaldebex.global.feature_message_profile_compose.component;

enum PlaybackState {
    PLAYING,
    STOP
}
