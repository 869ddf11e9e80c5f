package app.di

/** Where the subscription screen's lists stand: not loaded yet, or loaded with the store's prices. */
enum class SubscribeStatus { Initial, Loaded }
