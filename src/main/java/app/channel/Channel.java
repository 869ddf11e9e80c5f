/*
 * Joins the send and receive sides into one channel type. Companion exposes the default buffer
 * size, which is read once from a system property when DefaultBufferHolder is first initialised.
 */
package app.channel;

import app.channel.SendChannel;

import kotlinx.coroutines.internal.SystemPropsKt;

public interface Channel extends SendChannel, ReceiveChannel {
    DefaultBufferHolder Companion = DefaultBufferHolder.INSTANCE;

    abstract class DefaultImpls {
        public static boolean offer(Channel channel, Object element) {
            // Delegates to the SendChannel default implementation with the same arguments.
            return SendChannel.DefaultImpls.offer(channel, element);
        }
    }

    final class DefaultBufferHolder {
        final static DefaultBufferHolder INSTANCE = new DefaultBufferHolder();
        private static final int defaultBuffer;

        static {
            // system property value, 64 when unset, bounded to 1..2147483646
            defaultBuffer = SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);

        }

        private DefaultBufferHolder() {
        }

        public final int getDefaultBuffer() {
            // The value is fixed at class load, so later changes to the property are not seen.
            return defaultBuffer;
        }
    }
}
