package app.loadstate

/** A load's state: EmptyState, ReloadState, RetryState, ErrorState2. */
interface LoadStatus
