/*
 * Holds a fixed array of five integer codes behind a singleton.
 */
package app.config;

public final class ErrorCodes2 {

    public static final ErrorCodes2 INSTANCE = new ErrorCodes2();

    private static final int[] codes = {
            1,
            -10,
            -11,
            -12,
            -15
    };

    private ErrorCodes2() {}

    /**
     * Returns the array itself, so a caller writing into it changes it for every caller.
     */
    public final int[] getCodes() {
        return codes;
    }
}
