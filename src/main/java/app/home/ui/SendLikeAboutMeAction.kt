/*
 * Confirm handler for the like dialog: it sends the pending request body through the home view
 * model when one is set.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import okhttp3.RequestBody

private class SendLikeAboutMeAction(
    private val pendingLikeComment: MutableState<RequestBody?>,
    private val owner: HomeFragmentV3,
    private val likeDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        pendingLikeComment.value?.let { commentDataModel ->
            HomeFragmentV3.accessHomeViewModel(owner).sendCommentParams(commentDataModel)
        }

        // The dialog closes even when nothing was pending, and the pending body itself is left
        // unchanged.
        likeDialogVisible.value = false
    }
}
