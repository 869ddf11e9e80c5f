/*
 * Callback that forwards day, member key and nullable nickname to the fragment's goMessageRoom.
 */
package app.map2

class MessageRoomRef(private val fragment : MapFragment) : (Int, String, String?) -> Unit {
    override fun invoke(day : Int, memberKey : String, nickName : String?)
        = fragment.goMessageRoom(day, memberKey, nickName)
}
