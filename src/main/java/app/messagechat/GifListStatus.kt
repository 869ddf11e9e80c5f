package app.messagechat

sealed interface GifListStatus {
    object Idle: GifListStatus
    object Loading: GifListStatus
    /**
     * throwable is nullable, so a failure may carry no cause.
     */
    data class Fail(val throwable: Throwable?): GifListStatus
}
