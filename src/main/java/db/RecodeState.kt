package db

/** The speech-to-text screen's recording state (its callers' three): recording, ended with a result, waiting to start. */
enum class RecodeState { START, END, WAIT }
