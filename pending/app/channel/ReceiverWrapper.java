package app.channel;

import ug.c3_2;
import ug.o_2;

import zg.d0_2;

/**
 * Adapts o_2 to c3_2 by forwarding a(segment, index) unchanged.
 */
final class ReceiverWrapper implements c3_2 {
    public final o_2 delegate;

    public ReceiverWrapper(o_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(d0_2 segment, int index) {
        this.delegate.a(segment, index);
    }
}
