package app.findaccount.state

/**
 * Defaults describe the initial screen: empty email, no pending route and no error shown.
 */
data class FindAccountState(
    val email: String = "",             // 입력된 이메일
    val isDirection: Boolean = true,
    val route: String = FindAccountRoute.NONE.route,        // 라우트 경로
    val emailError: Int? = null,        // 이메일 오류
    val codeError: Int? = null          // 인증번호 오류
)
