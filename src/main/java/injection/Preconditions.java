/*
 * Guards that throw NullPointerException for a null reference or IllegalStateException for a false
 * condition, and otherwise return the checked object unchanged.
 */
package injection;

public abstract class Preconditions {
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    public static <T> T checkNotNull(T obj, String errorMessage) {
        if (obj == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return obj;
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // The message is formatted only on failure, so callers pass a template and arguments
            // and pay for formatting only when the check fails.
            String errorMessage = String.format(errorMessageTemplate, errorMessageArgs);
            throw new IllegalStateException(errorMessage);
        }
    }
}
