/*
 * Outcomes of loading item info, where Fail keeps an optional cause.
 */
package app.mypage

sealed interface ItemInfoStatus {
    object Loading : ItemInfoStatus
    data class Fail(val throwable: Throwable?) : ItemInfoStatus
    object Success : ItemInfoStatus
}
