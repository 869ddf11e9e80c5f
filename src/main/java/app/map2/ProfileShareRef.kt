/*
 * Callback that forwards member key, nickname and address, in that order, to the fragment's
 * profileShare.
 */
package app.map2

class ProfileShareRef(private val fragment : MapFragment) : (String, String, String) -> Unit {
    override fun invoke(memberKey : String, nick : String, address : String) {
        fragment.profileShare(memberKey, nick, address)
    }
}
