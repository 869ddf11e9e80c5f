/*
 * Sends a JSON command from the web page to every activity handler while the activity is resumed;
 * otherwise only a certPhoto command is acted on, updating the cert photo.
 */
package com.zaldebex.global.ui.webview

import com.zaldebex.global.common_util.extension.optStringOrNull
import org.json.JSONArray
import org.json.JSONObject
import videocall.ApiEvents

fun UiCommandHandler(activity: WebViewActivity, data: JSONObject) {
    if (activity.lifecycleOwner().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED) {
        activity.handleBridgeCommand(data)
        activity.handleWebCommand(data)
        activity.handleAppCommand(data)
        activity.handleSystemCommand(data)
        ApiEvents.callVideoCall(activity, data) {
            activity.videoCallLauncher().launch(ApiEvents.videoCallIntent(activity, it))
        }
        if (data.optStringOrNull("command") == "eventTracking" && activity.lifecycleOwner().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED) {
            // The data field holds a JSON array as a string; if it is absent or malformed, the
            // JSONArray constructor throws.
            val events = JSONArray(data.optString("data"))
            activity.trackEvents(events)
        }
    } else if (data.optStringOrNull("command") == "certPhoto") {
        WebViewActivity.updateCertPhoto(activity, true)
    }
}
