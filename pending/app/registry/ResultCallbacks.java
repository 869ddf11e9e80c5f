/*
 * Read-only access to a value and its success, failure and cancel callbacks.
 */
package app.registry;

import app.function.ComposableFunction3;

public interface ResultCallbacks {
    ComposableFunction3 getOnSuccess();
    ComposableFunction3 getOnFailure();
    ComposableFunction3 getOnCancel();
    Object getValue();
}
