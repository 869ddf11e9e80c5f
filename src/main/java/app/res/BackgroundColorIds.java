/*
 * Holds R.color.defaultBackground under the name its callers use.
 */
package app.res;

/**
 * Resource ids (color) by the names its callers use; non-final, read at run time.
 */
public abstract class BackgroundColorIds {
    public static int defaultBackground = R.color.defaultBackground;
}
