package app.io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class Closeables {

    /**
     * With no cause, an IOException from close propagates unchecked; with a cause, any close
     * failure is added to cause as suppressed and is not thrown here.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable != null) {
            if (cause == null) {
                try {
                    closeable.close();
                } catch (IOException closeException) {
                    // rethrowUnchecked always throws; this throw only ends the branch.
                    throw rethrowUnchecked(closeException);
                }
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    ExceptionsKt.addSuppressed(cause, closeException);
                }

            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
