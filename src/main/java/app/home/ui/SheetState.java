/*
 * Four sheet states: none, open, close, and a separate admin open state.
 */
package app.home.ui;

public enum SheetState {
    NONE,
    OPEN,
    CLOSE,
    OPEN_ADMIN
}
