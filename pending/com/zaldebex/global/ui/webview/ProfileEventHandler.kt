/*
 * Handles an invalid-profile head-up by showing it for the activity and then calling resetState on
 * it.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent

class ProfileEventHandler(
    private val activity: WebViewActivity
) {
    suspend fun handleEvent(event: CommonEvent.ShowInvalidProfileHeadUp) {
        WebViewActivity.showInvalidProfileHeadUp(activity)
        activity.resetState()
    }
}
