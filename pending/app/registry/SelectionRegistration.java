/*
 * Marker type for a selection registration that exposes a value and its callbacks.
 */
package app.registry;

public interface SelectionRegistration extends ResultCallbacks {
}
