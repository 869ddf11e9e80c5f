/*
 * Receive side of a channel: suspending receive and receiveCatching, non-suspending tryReceive,
 * iteration, a select clause and cancel. DefaultImpls.cancelDefault emulates a default argument
 * for cancel through a bit mask.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import app.channel.ChannelIterator;
import kotlinx.coroutines.selects.SelectClause1;

public interface ReceiveChannel {
    void cancel(CancellationException cancellationException);

    SelectClause1 getOnReceive();

    ChannelIterator iterator();

    Object receive(Continuation continuation);

    Object receiveCatching(Continuation continuation);

    Object tryReceive();

    abstract class DefaultImpls {
        public static void cancelDefault(ReceiveChannel receiveChannel, CancellationException cancellationException, int mask, Object marker) {
            if (marker != null) {
                // A non-null marker is rejected before any cancel happens.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            // Example: mask 1 calls cancel(null) whatever exception was passed; mask 0 passes it
            // through.
            receiveChannel.cancel((mask & 1) != 0 ? null : cancellationException);
        }
    }
}
