/*
 * Picks a channel implementation from a capacity code and an overflow policy. The
 * createChannelDefaults variant first substitutes default arguments selected by a bit mask.
 */
package app.channel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferOverflow;
import app.channel.BufferedChannel;
import app.channel.ConflatedBufferedChannel;

public abstract class ChannelFactoryKt {
    public static final Channel createChannel(int capacity, BufferOverflow bufferOverflow, Function1 callback) {
        BufferedChannel channel;
        // Example: capacity 5 with DROP_LATEST gives ConflatedBufferedChannel(5, DROP_LATEST),
        // while capacity Integer.MAX_VALUE always gives an unbounded BufferedChannel whatever the
        // policy.
        if (capacity != -2) {
            if (capacity != -1) {
                // Capacity 0 with a non-SUSPEND policy becomes a one-slot ConflatedBufferedChannel.
                channel = capacity != 0
                        ? capacity != Integer.MAX_VALUE ? bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(capacity, callback) : new ConflatedBufferedChannel(capacity, bufferOverflow, callback)
                        : new BufferedChannel(Integer.MAX_VALUE, callback)
                        : bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(0, callback) : new ConflatedBufferedChannel(1, bufferOverflow, callback);
            } else {
                // Capacity -1 accepts only SUSPEND and always yields a one-slot DROP_OLDEST
                // channel.
                if (bufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
                }
                channel = new ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, callback);
            }
        } else {
            // Capacity -2 with SUSPEND uses the shared default buffer, 64 unless the property is
            // set; any other policy gets one slot.
            channel = bufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel(Channel.Companion.getDefaultBuffer(), callback) : new ConflatedBufferedChannel(1, bufferOverflow, callback);
        }
        return channel;
    }

    public static Channel createChannelDefaults(int capacity, BufferOverflow bufferOverflow, Function1 callback, int mask, Object marker) {
        // Mask bit 1 forces capacity 0, bit 2 forces SUSPEND and bit 4 drops the callback; for
        // example, mask 6 keeps the capacity but uses SUSPEND and null.
        return createChannel((mask & 1) != 0 ? 0 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : bufferOverflow, (mask & 4) != 0 ? null : callback);
    }
}
