/*
 * Marker type for an outcome that exposes a value and its callbacks.
 */
package app.registry;

public interface OutcomeHandle extends ResultCallbacks {
}
