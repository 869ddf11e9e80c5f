package app.channel;

import app.channel.t_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

final class ProducerCoroutine extends DelegatingChannel implements ProducerScope {
    public ProducerCoroutine(CoroutineContext context, Channel channel) {
        super(context, channel, true, true);
    }

    @Override
    public void onCompleted(Object obj) {
        onCompletedUnit((Unit) obj);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    /**
     * Normal completion calls t_2.a_2.a on the delegate channel with no cause.
     */
    protected void onCompletedUnit(Unit unitValue) {
        t_2.a_2.a(getDelegate(), null, 1, null);
    }

    @Override
    protected void onCancelled(Throwable th, boolean handled) {
        // The failure is reported separately only when closing the delegate returns false and the
        // failure was not already handled.
        if (getDelegate().close(th) || handled) {
            return;
        }
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), th);
    }
}
