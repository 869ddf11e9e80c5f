/*
 * Requests item action "a" from the view model and hands it the fragment's requestCallback.
 */
package app.profile

internal class ChargeRequestAction(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.getViewModel().requestItemAction("a", true, fragment.requestCallback)
    }
}
