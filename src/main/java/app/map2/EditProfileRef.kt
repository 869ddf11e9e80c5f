/*
 * Callback that forwards to the fragment's goEditProfile method, holding only the fragment.
 */
package app.map2

class EditProfileRef(private val fragment : MapFragment) : () -> Unit {
    override fun invoke() = fragment.goEditProfile()
}
