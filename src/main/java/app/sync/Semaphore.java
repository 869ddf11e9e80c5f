/*
 * Permit contract: acquire suspends through a Continuation, and release is a plain call.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface Semaphore {
    Object acquire(Continuation continuation);

    void release();
}
