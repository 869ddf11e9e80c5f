/*
 * Coroutine that also acts as a Channel. It forwards the send, receive, select, iteration and
 * close operations to a wrapped channel. Cancellation is the one path handled here: cancel
 * replaces a null cause and skips calls once cancelled, and cancelInternal cancels the wrapped
 * channel and then this coroutine. getChannel returns the wrapper itself and getDelegate returns
 * the inner channel, so subclasses can close the inner channel without going through cancellation.
 */
package app.channel;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.selects.SelectClause1;
import kotlinx.coroutines.selects.SelectClause2;

import app.channel.ChannelIterator;

public abstract class DelegatingChannel extends AbstractCoroutine implements Channel {
    private final Channel channel;

    /**
     * initParentJob and active go straight to AbstractCoroutine; ProducerCoroutine passes true for
     * both.
     */
    public DelegatingChannel(CoroutineContext context, Channel channel, boolean initParentJob, boolean active) {
        super(context, initParentJob, active);
        this.channel = channel;
    }

    @Override
    public void cancelInternal(Throwable cause) {
        // The wrapped channel is cancelled first, then cancelCoroutine runs with the same CancellationException.
        CancellationException cancellationException = toCancellationException(cause, null);
        this.channel.cancel(cancellationException);
        cancelCoroutine(cancellationException);
    }

    @Override // app.channel.SendChannel
    public SelectClause2 getOnSend() {
        return this.channel.getOnSend();
    }

    @Override // app.channel.ReceiveChannel
    public SelectClause1 getOnReceive() {
        return this.channel.getOnReceive();
    }

    @Override // app.channel.ReceiveChannel
    public ChannelIterator iterator() {
        return this.channel.iterator();
    }


    @Override // app.channel.ReceiveChannel
    public Object receive(Continuation continuation) {
        return this.channel.receive(continuation);
    }

    @Override // app.channel.ReceiveChannel
    public final void cancel(CancellationException cancellationException) {
        // Once the job is cancelled, further calls return here, so the wrapped channel is not
        // cancelled a second time through this path.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced with a JobCancellationException built for this job, so
        // cancelInternal always receives a non-null exception.
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(cancellationExceptionMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override // app.channel.SendChannel
    public void invokeOnClose(Function1 function1) {
        this.channel.invokeOnClose(function1);
    }


    @Override // app.channel.SendChannel
    public boolean close(Throwable cause) {
        // Only the inner channel is closed; the coroutine itself is neither completed nor
        // cancelled by this call.
        return this.channel.close(cause);
    }

    @Override // app.channel.SendChannel
    public Object trySend(Object element) {
        return this.channel.trySend(element);
    }


    @Override // app.channel.SendChannel
    public Object send(Object element, Continuation continuation) {
        return this.channel.send(element, continuation);
    }

    @Override // app.channel.SendChannel
    public boolean offer(Object element) {
        return this.channel.offer(element);
    }

    @Override // app.channel.ReceiveChannel
    public Object receiveCatching(Continuation continuation) {
        return this.channel.receiveCatching(continuation);
    }

    @Override // app.channel.ReceiveChannel
    public Object tryReceive() {
        return this.channel.tryReceive();
    }


    @Override // app.channel.SendChannel
    public boolean isClosedForSend() {
        return this.channel.isClosedForSend();
    }

    /**
     * Callers get the wrapper, so their cancel calls still go through this class's cancellation
     * logic.
     */
    public final Channel getChannel() {
        return this;
    }

    protected final Channel getDelegate() {
        // Gives subclasses direct access to the inner channel, bypassing the wrapper's cancel
        // handling.
        return this.channel;
    }



}
