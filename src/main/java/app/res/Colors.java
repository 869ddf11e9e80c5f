/*
 * Holds R.color.disabledText for callers that read it through this class.
 */
package app.res;

/**
 * Resource ids (color) by the names its callers use; non-final, read at run time.
 */
public abstract class Colors {
    public static int disabledText = R.color.disabledText;
}
