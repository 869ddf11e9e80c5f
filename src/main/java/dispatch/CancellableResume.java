/*
 * Static helpers that resume a coroutine continuation through kotlinx.coroutines' internal
 * resumeCancellableWith. resumeCancellableDefault is the entry point for calls that may leave out
 * onCancellation: it clears the callback by mask, then forwards to resumeCancellable.
 */
package dispatch;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Resumes a continuation through its dispatcher, cancellably: a continuation whose job is already
 * cancelled gets the cancellation instead of the result, and onCancellation is told of it first.
 */
public abstract class CancellableResume {
    public static void resumeCancellable(Continuation continuation, Object result, Function1 onCancellation) {
        Job job = (Job) continuation.getContext().get(Job.Key);
        // onCancellation runs only when all three conditions hold; the resume below runs on every
        // call.
        if (onCancellation != null && job != null && job.isCancelled()) {
            onCancellation.invoke(job.getCancellationException());
        }
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }

    /**
     * Mask bit 2 marks onCancellation as left out, so it becomes null.
     */
    public static void resumeCancellableDefault(Continuation continuation, Object result, Function1 onCancellation, int mask, Object marker) {
        // For example, a mask of 2 or 3 drops the callback, while 0 or 1 keeps it.
        resumeCancellable(continuation, result, (mask & 2) != 0 ? null : onCancellation);
    }
}
