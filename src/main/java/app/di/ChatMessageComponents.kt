package app.di

/** Where the amber list stands: none yet, or loaded with the store's prices. */
enum class ChatMessageComponents { Absent, Success }
