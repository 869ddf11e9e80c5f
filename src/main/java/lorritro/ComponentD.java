package lorritro;

/**
 * FragmentBaseD casts its generated component to this to inject VisitHistoryFragment.
 */
public interface ComponentD {
    void injectFragment(VisitHistoryFragment fragment);
}
