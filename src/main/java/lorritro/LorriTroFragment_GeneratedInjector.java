/*
 * One method, called once per fragment instance through injectOnce.
 */
package lorritro;

/**
 * Hilt_LorriTroFragment casts its generated component to this to inject LorriTroFragment.
 */
public interface LorriTroFragment_GeneratedInjector {
    void injectFragment(LorriTroFragment fragment);
}
