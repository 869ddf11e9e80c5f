package app.loadstate;

/**
 * Singleton LoadStatus with no fields; callers use the shared instance.
 */
public final class EmptyState implements LoadStatus {
    public static final EmptyState instance = new EmptyState();

    private EmptyState() {
    }
}
