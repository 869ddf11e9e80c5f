/*
 * Marker type for a registration that exposes a value and its callbacks.
 */
package app.registry;

public interface RegistrationHandle extends ResultCallbacks {
}
