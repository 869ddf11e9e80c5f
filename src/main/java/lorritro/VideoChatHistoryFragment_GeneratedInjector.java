/*
 * Called once per fragment instance, guarded by the injected flag in injectOnce.
 */
package lorritro;

/**
 * Hilt_VideoChatHistoryFragment casts its generated component to this to inject VideoChatHistoryFragment.
 */
public interface VideoChatHistoryFragment_GeneratedInjector {
    void injectFragment(VideoChatHistoryFragment fragment);
}
