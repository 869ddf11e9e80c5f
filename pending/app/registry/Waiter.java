/*
 * Contract for a suspended party that exposes its dispatcher, takes cancellation handlers and can
 * be resumed outright or by attempt.
 */
package app.registry;

import dispatch.IoDispatcher;
import handlers.CancellationHandler;

public interface Waiter {
    IoDispatcher getContext();
    void invokeOnCancellation(CancellationHandler handler);
    void resume(Object value);
    boolean tryResume(Object value, Object object);
}
