/*
 * Immutable holder that pairs a value with success, cancel and failure callbacks and returns each
 * one unchanged from its getter. It is the concrete RegistrationHandle.
 */
package app.registry;

import app.function.ComposableFunction3;

public final class ResultCallbacksImpl implements RegistrationHandle {
    private final Object value;
    private final ComposableFunction3 onSuccess;
    private final ComposableFunction3 onCancel;
    private final ComposableFunction3 onFailure;

    /**
     * The arguments come in the order value, success, cancel, failure, while the getters go
     * success, failure, cancel, so callers must pass the cancel callback before the failure
     * callback.
     */
    public ResultCallbacksImpl(Object value, ComposableFunction3 onSuccess, ComposableFunction3 onCancel, ComposableFunction3 onFailure) {
        this.value = value;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onFailure = onFailure;
    }

    @Override
    public ComposableFunction3 getOnSuccess() {
        return this.onSuccess;
    }

    @Override
    public ComposableFunction3 getOnFailure() {
        return this.onFailure;
    }

    @Override
    public ComposableFunction3 getOnCancel() {
        return this.onCancel;
    }

    @Override
    public Object getValue() {
        return this.value;
    }
}
