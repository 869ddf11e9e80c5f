package lorritro;

/**
 * FragmentBaseA casts its generated component to this to inject LorriTroFragment.
 */
public interface ComponentA {
    void injectFragment(LorriTroFragment fragment);
}
