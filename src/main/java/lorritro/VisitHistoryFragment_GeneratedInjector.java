/*
 * Declares the one method a Hilt component offers for injecting a VisitHistoryFragment.
 */
package lorritro;

/**
 * Hilt_VisitHistoryFragment casts its generated component to this to inject VisitHistoryFragment.
 */
public interface VisitHistoryFragment_GeneratedInjector {
    void injectFragment(VisitHistoryFragment fragment);
}
