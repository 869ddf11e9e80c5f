/*
 * Forwards the channel and cause unchanged to ConsumedChannelCancel.cancelConsumedImpl.
 */
package app.channel;

public abstract class ChannelCancelKt {
    public static final void cancelConsumed(ReceiveChannel receiveChannel, Throwable cause) {
        ConsumedChannelCancel.cancelConsumedImpl(receiveChannel, cause);
    }
}
