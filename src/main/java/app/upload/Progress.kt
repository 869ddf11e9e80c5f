package app.upload

/** A cut that ended neither done nor cancelled, as VideoCutter reports it. */
class Progress(message: String? = null) : Exception(message)
