package lorritro;

/**
 * FragmentBaseC casts its generated component to this to inject VideoChatHistoryFragment.
 */
public interface ComponentC {
    void injectFragment(VideoChatHistoryFragment fragment);
}
