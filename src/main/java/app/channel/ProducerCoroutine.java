/*
 * Coroutine that owns a channel for producer code. Normal completion closes the channel with no
 * cause. Cancellation closes it with the cause, and that cause goes to the context's exception
 * handler only when close returns false and the failure was not already handled.
 */
package app.channel;

import app.channel.SendChannel;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

final class ProducerCoroutine extends DelegatingChannel implements ProducerScope {
    public ProducerCoroutine(CoroutineContext context, Channel channel) {
        // Passes true for both the parent-job and active flags, so the coroutine is attached to
        // its parent and starts active.
        super(context, channel, true, true);
    }

    @Override
    public void onCompleted(Object value) {
        // The completion value must be a Unit; any other type throws ClassCastException here.
        onCompletedUnit((Unit) value);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    /**
     * Normal completion calls SendChannel.DefaultImpls.closeDefault on the delegate channel with no cause.
     */
    protected void onCompletedUnit(Unit unitValue) {
        SendChannel.DefaultImpls.closeDefault(getDelegate(), null, 1, null);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        // A successful close has delivered the cause to the channel, so it is not reported again.
        if (getDelegate().close(cause) || handled) {
            return;
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
    }
}
