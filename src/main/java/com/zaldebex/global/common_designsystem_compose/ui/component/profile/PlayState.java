/*
 * Holds one of two playback states, playing or stopped.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile;

public enum PlayState {
    PLAYING,
    STOP,
}
