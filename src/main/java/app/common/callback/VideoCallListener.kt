/*
 * One implementer receives every call event; only onMessage carries data, the socket message as a
 * JSONObject, while the other four signal a state change alone.
 */
package app.common.callback

import org.json.JSONObject

/**
 * What the call screen hears from the video-call manager: the call
 * connected, a leave asked for, the call closed, the partner gone, and each message of the call's
 * socket.
 */
interface VideoCallListener {
    fun onCallConnected()
    fun onLeaveRequested()
    fun onCallClosed()
    fun onPartnerLeft()
    fun onMessage(message: JSONObject)
}
