package app.upload

/** A cut that ended neither done nor cancelled, as VideoCutter reports it (absent from the first commit). */
class Progress(message: String? = null) : Exception(message)
