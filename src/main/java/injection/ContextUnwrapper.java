package injection;

public abstract class ContextUnwrapper {
    /**
     * Returns its argument unchanged; injectOnce uses it only to obtain a typed reference.
     */
    public static <T> T identity(T x) {
        return x;
    }
}
