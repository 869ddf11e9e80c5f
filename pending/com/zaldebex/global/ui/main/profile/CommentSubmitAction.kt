/*
 * Submits a comment through the activity's view model, along with an UpdateFlagAction that writes
 * the outcome into the shared Boolean state.
 */
package com.zaldebex.global.ui.main.profile

import androidx.compose.runtime.MutableState

internal class CommentSubmitAction(
    private val activity: ProfileV2Activity,
    private val state: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(comment: String) {
        activity.viewModel.submitComment(comment, UpdateFlagAction(state))
    }
}
