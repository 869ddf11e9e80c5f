/*
 * Unchecked cast helper; the real type check happens only where the result is assigned.
 */
package injection;

public abstract class ContextUnwrapper {
    @SuppressWarnings("unchecked")
    public static <T> T identity(Object x) {
        return (T) x;
    }
}
