package app.loadstate

/** A chat screen's one-off state: OpenAction, CloseAction, ErrorState. */
interface ChatUiState<T>
