/*
 * Blanks the token and drops own info before running onCleared, so the callback already sees the
 * signed-out state.
 */
package app.core.context

/**
 * The member's in-memory session (its auth token and own info). Clearing it signs the member out
 * of this process; the stored login stays for AppPreferences.clearSession at logout.
 */
object SessionManager {

    fun clear(onCleared: () -> Unit) {
        AppConfig.updateToken("")
        AppConfig.updateMyInfo(null)
        onCleared()
    }
}
