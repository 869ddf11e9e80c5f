/*
 * Checks the channel helpers and the coroutine starter. The tests cover capacity -1 as a conflated
 * channel that accepts only SUSPEND, offer's false or throw on a full or closed channel, how
 * cancelConsumed wraps a consumer failure, cancelDefault's refusal of a non-null marker, and what
 * happens when a coroutine's dispatcher throws. Each test builds its own channel, so nothing is
 * shared between them.
 */
package app.channel

import coroutine.CoroutineUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelHelpersTest {

    @Test
    fun aConflatedChannelKeepsTheNewestAndRefusesAnyOtherOverflowPolicy() = runBlocking {
        // Capacity -1 with SUSPEND gives a conflated channel: the second offer replaces the first,
        // so receive yields 2.
        val conflated = ChannelFactoryKt.createChannel(-1, BufferOverflow.SUSPEND, null)
        conflated.offer(1)
        conflated.offer(2)
        assertEquals(2, conflated.receive())

        // A conflated channel takes no overflow policy other than SUSPEND; DROP_LATEST is rejected
        // at creation.
        assertThrows(IllegalArgumentException::class.java) {
            ChannelFactoryKt.createChannel(-1, BufferOverflow.DROP_LATEST, null)
        }
        // Ending the runBlocking lambda with Unit makes the test function return Unit, since JUnit
        // only runs void test methods.
        Unit
    }

    @Test
    fun offerIsFalseOnAFullChannelAndThrowsTheCloseCauseOnAClosedOne() {
        // With capacity 1, the first offer fills the buffer and the second returns false instead
        // of suspending.
        val channel = ChannelFactoryKt.createChannel(1, BufferOverflow.SUSPEND, null)
        assertTrue(channel.offer(1))
        assertFalse(channel.offer(2))

        val cause = IllegalStateException("gone")
        // Once the channel is closed with a cause, offer throws that very cause object rather than
        // a new exception.
        channel.close(cause)
        assertSame(cause, assertThrows(IllegalStateException::class.java) { channel.offer(3) })
    }

    @Test
    fun aConsumerFailureCancelsTheChannelWrappedAndACancellationPassesAsItIs() {
        val failed = ChannelFactoryKt.createChannel(1, BufferOverflow.SUSPEND, null)
        val boom = RuntimeException("boom")
        // A failure that is not a cancellation comes back from receive wrapped in a
        // CancellationException with a fixed message, with the original failure kept in its cause
        // chain.
        ChannelCancelKt.cancelConsumed(failed, boom)
        val wrapped = assertThrows(CancellationException::class.java) { runBlocking { failed.receive() } }
        assertEquals("Channel was consumed, consumer had failed", wrapped.message)
        assertTrue(generateSequence(wrapped.cause) { it.cause }.any { it === boom })

        val cancelled = ChannelFactoryKt.createChannel(1, BufferOverflow.SUSPEND, null)
        val cancellation = CancellationException("stop")
        // A CancellationException passed in is used as it is, so its own message "stop" reaches
        // the receiver.
        ChannelCancelKt.cancelConsumed(cancelled, cancellation)
        assertEquals("stop", assertThrows(CancellationException::class.java) { runBlocking { cancelled.receive() } }.message)
    }

    @Test
    fun cancelWithDefaultArgumentsRefusesASuperCallMarker() {
        val channel = ChannelFactoryKt.createChannel(0, BufferOverflow.SUSPEND, null)
        assertThrows(UnsupportedOperationException::class.java) {
            // The last argument is the marker of the default-arguments bridge; any non-null value
            // there must throw UnsupportedOperationException.
            ReceiveChannel.DefaultImpls.cancelDefault(channel, null, 1, Any())
        }
    }

    @Test
    fun aCoroutineThatCannotBeDispatchedFailsItsCompletionAndItsCaller() {
        // Every dispatch throws, so the coroutine can never be started on a thread.
        val noThreads = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = throw IllegalStateException("no thread")
        }
        var outcome: Result<Any?>? = null
        val completion = Continuation<Any?>(noThreads) { outcome = it }
        val block: suspend () -> Any? = { "ran" }

        // The suspend lambda is passed as Function1, the form startCoroutineWithBlock takes. The
        // exception thrown to the caller must be the same object the completion received, with "no
        // thread" somewhere in its cause chain.
        val thrown = assertThrows(Throwable::class.java) { CoroutineUtils.startCoroutineWithBlock(block as Function1<*, *>, completion) }
        assertSame(thrown, outcome!!.exceptionOrNull())
        assertTrue(generateSequence(thrown) { it.cause }.any { it.message == "no thread" })
    }
}
