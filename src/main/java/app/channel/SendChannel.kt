/*
 * Declares the sending half of the package's channel with untyped results, plus static helpers
 * that give close and offer their default behaviour. BufferedChannel forwards offer to
 * DefaultImpls.offer, which reduces a trySend result to a Boolean.
 */
package app.channel

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause2

/**
 * The sending side of a channel (DelegatingChannel and the Channel interface build on it).
 */
interface SendChannel {
    fun getOnSend(): SelectClause2<*, *>

    fun invokeOnClose(handler: Function1<*, *>)

    fun close(cause: Throwable?): Boolean

    /** Answers the ChannelResult of the attempt. */
    fun trySend(element: Any?): Any?

    suspend fun send(element: Any?): Any?

    fun offer(element: Any?): Boolean

    fun isClosedForSend(): Boolean

    /** The default forms of close and offer. */
    object DefaultImpls {
        /** close with its cause left out when bit 1 of [mask] is set. */
        @JvmStatic
        fun closeDefault(channel: SendChannel, cause: Throwable?, mask: Int, marker: Any?): Boolean =
            channel.close(if (mask and 1 != 0) null else cause)

        /** offer: true when sent, false when the channel is full, the close cause when it is closed with one. */
        @JvmStatic
        fun offer(channel: SendChannel, element: Any?): Boolean {
            // Throws ClassCastException unless trySend returns a ChannelResult.
            val result = channel.trySend(element) as ChannelResult<*>
            if (result.isSuccess) return true
            // Example: after close(null) the failed result has no cause, so offer returns false;
            // after close(e), offer throws e.
            throw result.exceptionOrNull() ?: return false
        }
    }
}
