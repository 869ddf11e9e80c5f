/*
 * Member-injection hook; HiltBaseFragment casts its generated component to this type to inject
 * HomeFragmentV3.
 */
package app.home.ui;

public interface HomeEntryPoint {
    void injectHomeFragment(HomeFragmentV3 fragment);
}
