/*
 * Names the four click kinds callers can tell apart.
 */
package app.core.context;

public enum ClickType {
    SINGLE,
    DOUBLE,
    LIKE_LONG,
    BACK_LONG
}
