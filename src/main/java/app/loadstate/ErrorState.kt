package app.loadstate

/**
 * 에러알람 화면을 나타내는 {link UiState}의 구현체입니다.
 *
 * @param throwable 에러 알람
 */
data class ErrorState(
    val throwable: Throwable?,
) : ChatUiState<ErrorState> {
    /**
     * A null throwable prints as Error(throwable=null).
     */
    override fun toString(): String = "Error(throwable=$throwable)"
}
