/*
 * Check and Reset are single instances, so any two compare equal; the data classes compare by
 * their contents.
 */
package app.core.context

import com.zaldebex.global.common_model.videocall.VideoCallData

/**
 * Events sent on AppConfig.actionFlow.
 */
interface ChatEvent {
    object Check : ChatEvent
    object Reset : ChatEvent
    data class VideoCall(val data: VideoCallData) : ChatEvent
    data class Count(val data: Int) : ChatEvent
    data class CallRequest(val ptrMemNo: Int) : ChatEvent
    data class CallReceive(val videoCallData: VideoCallData) : ChatEvent
}
