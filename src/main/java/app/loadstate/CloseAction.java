/*
 * Singleton ChatUiState value with one shared instance, so identity comparison works.
 */
package app.loadstate;

public final class CloseAction implements ChatUiState {
    public static final CloseAction instance = new CloseAction();

    private CloseAction() {
    }
}
