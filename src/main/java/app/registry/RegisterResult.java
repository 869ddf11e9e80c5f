package app.registry;

/**
 * Code that switches on this must cover all four outcomes.
 */
public enum RegisterResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
