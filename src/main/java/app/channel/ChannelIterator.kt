/*
 * Channel iteration with untyped results: hasNext's Boolean comes back as Any?.
 */
package app.channel

/**
 * Iterates over the elements a channel receives; hasNext suspends until one arrives or the
 * channel closes.
 */
interface ChannelIterator {
    suspend fun hasNext(): Any?

    fun next(): Any?
}
