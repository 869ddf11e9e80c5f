/*
 * Owner-tagged lock contract for coroutines: lock suspends through a Continuation, tryLock returns
 * a boolean without suspending, and unlock releases. MutexDefaults holds static forms of all three
 * calls, which fill in default arguments and then delegate to the given Mutex. Each of them
 * rejects a non-null marker with UnsupportedOperationException before it looks at the mask.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface Mutex {
    Object lock(Object owner, Continuation continuation);

    boolean tryLock(Object owner);

    void unlock(Object owner);

    public abstract class MutexDefaults {
        // Bit 0 of the mask means the owner argument was omitted and defaults to null.
        public static Object lock(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            return mutex.lock((mask & 1) != 0 ? null : owner, continuation);
        }

        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            // Mask 1 with owner X calls tryLock(null); mask 0 passes X through unchanged.
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.tryLock(owner);
        }

        public static void unlock(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            mutex.unlock((mask & 1) != 0 ? null : owner);
        }
    }
}
