package lorritro;

/**
 * FragmentBaseB casts its generated component to this to inject NewMemberFragment.
 */
public interface ComponentB {
    void injectFragment(NewMemberFragment fragment);
}
