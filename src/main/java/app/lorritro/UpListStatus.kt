/*
 * Load states for the up list; Fail may carry the causing throwable.
 */
package app.lorritro

sealed interface UpListStatus {

    object Idle : UpListStatus

    object Loading : UpListStatus

    object Success : UpListStatus

    data class Fail(val throwable: Throwable? = null) : UpListStatus
}
