/*
 * Callback with two outcomes, neither of which carries data.
 */
package app.common.callback;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
