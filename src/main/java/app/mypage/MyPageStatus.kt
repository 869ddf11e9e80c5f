/*
 * Outcomes of loading MyPage data, where Fail keeps an optional throwable.
 */
package app.mypage

sealed interface MyPageStatus {
    object Loading : MyPageStatus
    data class Fail(val throwable: Throwable?) : MyPageStatus
    object Success : MyPageStatus
}
