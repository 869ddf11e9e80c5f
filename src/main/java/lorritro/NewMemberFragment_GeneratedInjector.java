/*
 * Its one method is reached only through Hilt_NewMemberFragment.injectOnce.
 */
package lorritro;

/**
 * Hilt_NewMemberFragment casts its generated component to this to inject NewMemberFragment.
 */
public interface NewMemberFragment_GeneratedInjector {
    void injectFragment(NewMemberFragment fragment);
}
