package app.channel;

import app.channel.t_2;

import xf.c0_2;

final class ProducerCoroutine extends DelegatingChannel implements ProducerScope {
    public ProducerCoroutine(bg.f_2 context, Channel channel) {
        super(context, channel, true, true);
    }

    @Override
    public void F0(Object obj) {
        onCompletedUnit((c0_2) obj);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    /**
     * Normal completion calls t_2.a_2.a on the delegate channel with no cause.
     */
    protected void onCompletedUnit(c0_2 unitValue) {
        t_2.a_2.a(getDelegate(), null, 1, null);
    }

    @Override
    protected void E0(Throwable th, boolean handled) {
        // The failure is reported separately only when closing the delegate returns false and the
        // failure was not already handled.
        if (getDelegate().close(th) || handled) {
            return;
        }
        kotlinx.coroutines.a_2.a(getContext(), th);
    }
}
