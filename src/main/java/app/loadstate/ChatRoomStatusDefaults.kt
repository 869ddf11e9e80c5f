/*
 * Supplies a single shared starting status, the IdleState instance.
 */
package app.loadstate

/** The status a message room's state starts in (ChatRoomInfo's default). */
object ChatRoomStatusDefaults {
    val empty: ChatRoomStatus = IdleState.instance
}
