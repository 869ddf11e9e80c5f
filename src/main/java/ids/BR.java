/*
 * Gives the logItem binding variable the fixed id 20.
 */
package ids;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BR {
    public static int logItem = 20;
}
