package app.loadstate

/** A message room's status (ChatRoomInfo.status): IdleState, ClearState, ResetState. */
interface ChatRoomStatus
