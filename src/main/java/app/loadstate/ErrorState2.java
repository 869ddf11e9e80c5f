/*
 * Field-less LoadStatus singleton; its private constructor blocks other instances.
 */
package app.loadstate;

public final class ErrorState2 implements LoadStatus {
    public static final ErrorState2 instance = new ErrorState2();

    private ErrorState2() {
    }
}
