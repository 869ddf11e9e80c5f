package app.messagechat

sealed interface GifListStatus {
    object Idle: GifListStatus
    object Loading: GifListStatus
    /** A page of GIFs arrived (the state's gifList). */
    object Success: GifListStatus
    /**
     * throwable is nullable, so a failure may carry no cause.
     */
    data class Fail(val throwable: Throwable?): GifListStatus
}
