/*
 * Five plain playback states, with ordinals running from INITIAL 0 to PAUSE 4.
 */
package com.zaldebex.global.feature_edit_profile;

public enum PlaybackState {
    INITIAL,
    START,
    END,
    PLAY,
    PAUSE
}
