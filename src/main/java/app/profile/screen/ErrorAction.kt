package app.profile.screen

/** The map profile screen's error side effect, carrying the failure when there is one. */
class ErrorAction(val error: Throwable? = null)
