package app.home.ui

import androidx.compose.runtime.MutableState
import model.CommentParams

class ConfirmSendAction(
    private val pendingComment: MutableState<CommentParams?>,
    private val owner: HomeFragmentV3,
    private val confirmDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pendingComment.value?.let {
            owner.accessHomeViewModel().sendCommentParams(it)
        }
        confirmDialogVisible.value = false
    }
}
