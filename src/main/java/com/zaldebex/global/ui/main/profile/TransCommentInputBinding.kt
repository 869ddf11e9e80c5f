/*
 * Wraps the view model as a plain string callback, so each invocation forwards the comment to
 * sendTransComment.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel

private class TransCommentInputBinding(
    private val viewModel: ProfileV2VieModel,
) : (String) -> Unit {
    override fun invoke(comment: String) {
        viewModel.sendTransComment(comment)
    }
}
