package lorritro;

/**
 * FragmentBaseB casts its generated component to this to inject AccountButton.
 */
public interface ComponentB {
    void injectFragment(AccountButton fragment);
}
