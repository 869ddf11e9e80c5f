package app.home.ui

import androidx.compose.runtime.MutableState
import okhttp3.RequestBody as CommentParams

class ClearPendingAction(
    private val confirmDialogVisible: MutableState<Boolean>,
    private val pendingComment: MutableState<CommentParams?>
) : () -> Unit {
    override fun invoke() {
        confirmDialogVisible.value = false
        pendingComment.value = null
    }
}
