/*
 * Wraps one kotlinx.coroutines channel and forwards every send, receive, select clause, close and
 * cancel call to it. Results such as ChannelResult come back boxed as Any?, so callers cast them.
 * offer is the exception: it goes through SendChannel.DefaultImpls, which calls back into this
 * trySend.
 */
package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectClause2

/**
 * A channel with a buffer of [capacity] elements (0: none, Int.MAX_VALUE: unlimited), handed on to
 * kotlinx.coroutines' own channel; [callback] gets each element dropped undelivered.
 */
open class BufferedChannel protected constructor(
    capacity: Int,
    overflow: BufferOverflow,
    callback: ((Any?) -> Unit)?,
) : Channel {
    /**
     * The public form always suspends the sender on a full buffer; only subclasses can choose to
     * drop elements instead.
     */
    constructor(capacity: Int, callback: ((Any?) -> Unit)?) : this(capacity, BufferOverflow.SUSPEND, callback)

    private val channel = kotlinx.coroutines.channels.Channel(capacity, overflow, callback)

    /**
     * kotlinx discards any buffered elements here and passes each to callback. A null argument
     * gets a default cause.
     */
    override fun cancel(cancellationException: CancellationException?) = channel.cancel(cancellationException)

    override fun getOnReceive(): SelectClause1<*> = channel.onReceive

    /**
     * Each call wraps a fresh kotlinx iterator. hasNext must run before each next, or kotlinx
     * throws IllegalStateException.
     */
    override fun iterator(): ChannelIterator = object : ChannelIterator {
        private val iterator = channel.iterator()
        override suspend fun hasNext(): Any? = iterator.hasNext()
        override fun next(): Any? = iterator.next()
    }

    override suspend fun receive(): Any? = channel.receive()

    override suspend fun receiveCatching(): Any? = channel.receiveCatching()

    override fun tryReceive(): Any? = channel.tryReceive()

    override fun getOnSend(): SelectClause2<*, *> = channel.onSend

    /**
     * The cast checks only that handler is a Function1. kotlinx allows one close handler per
     * channel and throws IllegalStateException for a second.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeOnClose(handler: Function1<*, *>) = channel.invokeOnClose(handler as (Throwable?) -> Unit)

    override fun close(cause: Throwable?): Boolean = channel.close(cause)

    override fun trySend(element: Any?): Any? = channel.trySend(element)

    override suspend fun send(element: Any?): Any? = channel.send(element)

    override fun offer(element: Any?): Boolean = SendChannel.DefaultImpls.offer(this, element)

    override fun isClosedForSend(): Boolean = channel.isClosedForSend
}
