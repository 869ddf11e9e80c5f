/*
 * When invoked, sets mainViewModel's back-press-enabled flag to true.
 */
package app.home.ui

internal class ShowDialogAction(
    private val home: HomeFragmentV3
) : () -> Unit {
    override fun invoke() {
        home.mainViewModel.setBackPressEnabled(true)
    }
}
