package app.channel

import kotlinx.coroutines.channels.BufferOverflow

/**
 * A channel of [capacity] elements that, when full, drops the oldest or the newest one as
 * [overflow] says instead of suspending the sender.
 */
class ConflatedBufferedChannel(capacity: Int, overflow: BufferOverflow, callback: ((Any?) -> Unit)?) : BufferedChannel(capacity, overflow, callback)
