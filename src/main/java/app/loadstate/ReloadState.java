/*
 * LoadStatus singleton carrying no data, reached through its static instance.
 */
package app.loadstate;

public final class ReloadState implements LoadStatus {
    public static final ReloadState instance = new ReloadState();

    private ReloadState() {
    }
}
