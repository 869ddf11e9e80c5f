/*
 * Supplies the suspended marker as the COROUTINE_SUSPENDED enum constant.
 */
package app.coroutine;

abstract class CoroutineIntrinsicsBase extends CoroutineIntrinsicsJvm {
    public static Object getSuspendedMarker() {
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
