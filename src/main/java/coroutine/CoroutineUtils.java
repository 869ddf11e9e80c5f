/*
 * Starts coroutines so that a failure during startup reaches the caller's continuation. Each start
 * method creates or takes a continuation, intercepts it, and resumes it cancellably with Unit. Any
 * Throwable raised along the way is delivered to cont as a failed Result and then rethrown
 * unchecked to the caller.
 */
package coroutine;

import app.coroutine.CoroutineIntrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import dispatch.CancellableResume;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class CoroutineUtils {
    /**
     * Resumes the continuation with a failure holding e, then rethrows e unchecked through the
     * catch. If resumeWith itself throws, that exception propagates instead of e.
     */
    private static final void resumeWithException(Continuation continuation, Throwable e) {
        try {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(ResultKt.createFailure(e));
            throw e;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void startCoroutineSafely(Function2 toStart, Object param, Continuation cont, Function1 onCancelling) {
        try {
            // The coroutine is created from toStart with param and cont, so its result is
            // delivered to cont.
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(toStart, param, cont));
            Result.Companion companion = Result.Companion;
            CancellableResume.resumeCancellable(intercepted, Unit.INSTANCE, onCancelling);
        } catch (Throwable e) {
            resumeWithException(cont, e);
        }

    }

    /**
     * Bit 4 of mask marks onCancelling as left out and replaces it with null; marker is ignored.
     * For example, mask 4 drops the callback and mask 3 keeps it.
     */
    public static void startCoroutineSafelyDefault(Function2 toStart, Object param, Continuation continuation, Function1 onCancelling, int mask, Object marker) {
        if ((mask & 4) != 0)
            onCancelling = null;
        startCoroutineSafely(toStart, param, continuation, onCancelling);
    }

    public static final void startCoroutineNoArgs(Continuation toStart, Continuation cont) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(toStart);
            Result.Companion companion = Result.Companion;
            // No cancellation callback is passed here, unlike startCoroutineSafely.
            CancellableResume.resumeCancellableDefault(intercepted, Unit.INSTANCE, null, 2, null);
        } catch (Throwable e) {
            resumeWithException(cont, e);
        }

    }

    public static final void startCoroutineWithBlock(Function1 toStart, Continuation cont) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createCoroutineUnintercepted(toStart, cont));
            Result.Companion companion = Result.Companion;
            CancellableResume.resumeCancellableDefault(intercepted, Unit.INSTANCE, null, 2, null);
        } catch (Throwable e) {
            resumeWithException(cont, e);
        }

    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw and nothing is ever returned.
        throw (T) thrown;
    }
}
