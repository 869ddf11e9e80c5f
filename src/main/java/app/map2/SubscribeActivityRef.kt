/*
 * Callback that forwards to the fragment's goSubscribeActivity method, holding only the fragment.
 */
package app.map2

class SubscribeActivityRef(private val fragment : MapFragment) : () -> Unit {
    override fun invoke() = fragment.goSubscribeActivity()
}
