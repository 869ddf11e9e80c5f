/*
 * Passes each user violation event, together with the activity, to
 * WebViewActivity.handleUserViolation.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent

class UserViolationHandler(
    private val activity: WebViewActivity
) {
    suspend fun handleViolation(event: CommonEvent.UserViolation) {
        WebViewActivity.handleUserViolation(activity, event)
    }
}
