package app.sync;

import kotlin.coroutines.Continuation;

public interface Mutex {
    Object lock(Object obj, Continuation continuation);

    boolean tryLock(Object obj);

    void unlock(Object obj);

    /**
     * Helpers for calls that leave out the owner. The int is a mask of omitted arguments, and the
     * last argument must be null.
     */
    public abstract class MutexDefaults {
        // Bit 0 of the mask means the owner argument was omitted and defaults to null.
        public static Object lock(Mutex mutex, Object obj, Continuation continuation, int i, Object obj2) {
            // A non-null marker means a super call, which these helpers reject by throwing.
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            return mutex.lock((i & 1) != 0 ? null : obj, continuation);
        }

        public static boolean tryLock(Mutex mutex, Object obj, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            if ((i & 1) != 0) {
                obj = null;
            }
            return mutex.tryLock(obj);
        }

        public static void unlock(Mutex mutex, Object obj, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            mutex.unlock((i & 1) != 0 ? null : obj);
        }
    }
}
