/*
 * Names a scroll direction, with NONE meaning no movement.
 */
package com.zaldebex.global.common_designsystem_compose.ui.component.profile;

public enum ScrollDirection {
    UP,
    DOWN,
    NONE
}
