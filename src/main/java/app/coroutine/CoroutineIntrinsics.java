/*
 * Public static entry points for coroutine primitives. The two createCoroutineUnintercepted
 * overloads, one for a block with a receiver and one without, and intercepted all forward to
 * CoroutineIntrinsicsJvm. getSuspendedMarker forwards to the base class, which returns
 * CoroutineState.COROUTINE_SUSPENDED, so every caller gets the same enum constant.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineIntrinsics extends CoroutineIntrinsicsBase {
    public static Continuation createCoroutineUnintercepted(Function2 block, Object receiver, Continuation continuation) {
        return CoroutineIntrinsicsJvm.createCoroutineUnintercepted(block, receiver, continuation);
    }

    public static Continuation createCoroutineUnintercepted(Function1 block, Continuation continuation) {
        return CoroutineIntrinsicsJvm.createCoroutineUnintercepted(block, continuation);
    }

    public static Continuation intercepted(Continuation continuation) {
        return CoroutineIntrinsicsJvm.intercepted(continuation);
    }

    public static Object getSuspendedMarker() {
        return CoroutineIntrinsicsBase.getSuspendedMarker();
    }
}
