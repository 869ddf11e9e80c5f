/*
 * Package-private static forwarders that let Java code in this package reach Kotlin's coroutine
 * intrinsics directly.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The JVM coroutine intrinsics under CoroutineIntrinsics, handed on to Kotlin's own
 * (kotlin.coroutines.intrinsics).
 */
abstract class CoroutineIntrinsicsJvm {
    /**
     * Builds the coroutine without starting or dispatching it; the caller must resume it, and
     * intercepted adds the context's dispatcher.
     */
    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation createCoroutineUnintercepted(Function1 block, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
