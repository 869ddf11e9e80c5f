/*
 * Lets a CancellableContinuationImpl be kept where a Waiter is expected. The continuation stays
 * reachable through the public delegate field.
 */
package app.channel;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.Waiter;
import kotlinx.coroutines.internal.Segment;

/**
 * Adapts CancellableContinuationImpl to Waiter by forwarding invokeOnCancellation(segment, index)
 * unchanged.
 */
final class ReceiverWrapper implements Waiter {
    public final CancellableContinuationImpl delegate;

    public ReceiverWrapper(CancellableContinuationImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void invokeOnCancellation(Segment segment, int index) {
        this.delegate.invokeOnCancellation(segment, index);
    }
}
