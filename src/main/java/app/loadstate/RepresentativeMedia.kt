package app.loadstate

/** The status a message room's state starts in (ChatRoomInfo's default). */
object RepresentativeMedia {
    val empty: ResidenceLocation = IdleState.instance
}
