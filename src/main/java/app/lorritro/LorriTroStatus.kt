/*
 * Load states for LorriTro data; only Fail carries a value, an optional throwable.
 */
package app.lorritro

sealed interface LorriTroStatus {

    object Idle : LorriTroStatus

    object Loading : LorriTroStatus

    object Success : LorriTroStatus

    data class Fail(val throwable: Throwable? = null) : LorriTroStatus
}
