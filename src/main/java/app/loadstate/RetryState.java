/*
 * Single shared LoadStatus value with no fields or behaviour.
 */
package app.loadstate;

public final class RetryState implements LoadStatus {
    public static final RetryState instance = new RetryState();

    private RetryState() {
    }
}
