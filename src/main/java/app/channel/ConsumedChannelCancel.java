/*
 * Cancels a receive channel with a cause turned into a CancellationException. A
 * CancellationException is passed as it is; any other throwable is wrapped with a fixed message
 * and kept as the cause.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.ExceptionsKt;

abstract class ConsumedChannelCancel {
    public static final void cancelConsumedImpl(ReceiveChannel receiveChannel, Throwable cause) {
        CancellationException cancellationException = null;
        if (cause != null) {
            CancellationException asCancellation = cause instanceof CancellationException ? (CancellationException) cause : null;
            if (asCancellation == null) {
                cancellationException = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            } else {
                cancellationException = asCancellation;
            }
        }
        // A null cause reaches cancel as null.
        receiveChannel.cancel(cancellationException);
    }
}
