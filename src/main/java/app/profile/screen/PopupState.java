/*
 * NONE is a separate constant from CLOSE, so a switch over this enum must handle all three values.
 */
package app.profile.screen;

public enum PopupState {
	NONE,
	OPEN,
	CLOSE
}
