/*
 * Reads the isActive flag from the current HomeUiState on every call.
 */
package app.messagechat

import androidx.compose.runtime.State

private class BooleanStateReader(
    private val state: State<HomeUiState>,
) : () -> Boolean {
    override fun invoke(): Boolean = state.value.isActive
}
