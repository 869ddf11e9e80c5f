package state

/**
 * Member state: either Idle, or an error carrying an Int code and a nickname.
 */
sealed interface MemStatus {
    object Idle : MemStatus
    data class MemStatusError(val code: Int, val nickName: String) : MemStatus
}
