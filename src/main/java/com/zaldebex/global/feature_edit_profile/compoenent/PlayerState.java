/*
 * A two-value state that is package-private, so it is visible only inside this package.
 */
package com.zaldebex.global.feature_edit_profile.compoenent;

enum PlayerState {
    PLAYING, STOP
}
