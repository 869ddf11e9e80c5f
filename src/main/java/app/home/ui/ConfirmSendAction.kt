/*
 * Confirm handler: any pending request body goes to the home view model's sendCommentParams, and
 * the dialog closes whether or not one was pending.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import okhttp3.RequestBody

class ConfirmSendAction(
    private val pendingComment: MutableState<RequestBody?>,
    private val owner: HomeFragmentV3,
    private val confirmDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The pending value is not cleared here, so it stays set after being sent.
        pendingComment.value?.let {
            HomeFragmentV3.accessHomeViewModel(owner).sendCommentParams(it)
        }
        confirmDialogVisible.value = false
    }
}
