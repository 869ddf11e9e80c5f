/*
 * Each field takes its R value when the class loads; a later assignment changes what every reader
 * gets.
 */
package ui.balloon;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int balloonAnchorOverlay = R.layout.balloon_anchor_overlay;
    public static int balloonContent = R.layout.balloon_content;
}
