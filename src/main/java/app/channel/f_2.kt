package app.channel

/**
 * Iterates over the elements a channel receives; hasNext suspends until one arrives or the
 * channel closes.
 */
interface f_2 {
    suspend fun hasNext(): Any?

    fun next(): Any?
}
