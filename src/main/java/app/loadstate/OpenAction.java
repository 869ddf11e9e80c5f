/*
 * ChatUiState singleton; the private constructor makes instance the sole object.
 */
package app.loadstate;

public final class OpenAction implements ChatUiState {
    public static final OpenAction instance = new OpenAction();

    private OpenAction() {
    }
}
