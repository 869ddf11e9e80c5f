/*
 * Two font size actions, FONT_STATE_ENLARGE and then FONT_STATE_SHRINK, with no extra data.
 */
package chat.ui;

public enum FontSizeAction {
    FONT_STATE_ENLARGE,
    FONT_STATE_SHRINK
}
