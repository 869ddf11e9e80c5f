/*
 * Cancel handler for the comment confirmation: it hides the dialog and resets the pending request
 * body to null.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import okhttp3.RequestBody

class ClearPendingAction(
    private val confirmDialogVisible: MutableState<Boolean>,
    private val pendingComment: MutableState<RequestBody?>
) : () -> Unit {
    override fun invoke() {
        confirmDialogVisible.value = false
        pendingComment.value = null
    }
}
