/*
 * Dispatches one JSON bridge message to MainActivity. An eventTracking command first has its data
 * array forwarded to Firebase. After that, the whole message goes to the badge, page, video-chat,
 * warning and video-call handlers in that order, whatever its command is.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.getStringOrDefault
import org.json.JSONObject
import videocall.createReceiveIntent
import videocall.observeVideoCallMessages

class BridgeEventHandler(
    private val message: JSONObject,
    private val activity: MainActivity
) {
    fun handle() {
        val command = message.getStringOrDefault("command")
        // This is not an early return, so tracking messages still reach every handler below.
        if (command == "eventTracking") {
            val ja = message.optJsonArray("data")
            activity.forwardEventsToFirebase(ja)
        }
        // 1) 뱃지 카운트 갱신
        activity.handleBadgeCount(message)
        // 2) 현재 페이지 객체 수신
        activity.handlePageReceived(message)
        // 3) 비디오/오디오 챗 응답
        activity.handleVideoChatResponse(message)
        // 4) 사용자 경고 메시지
        activity.handleUserWarnMessage(message)
        // 5) 영상 통화 요청/응답 처리
        observeVideoCallMessages(activity, message) { callData ->
            activity.getVideoCallLauncherOf().launch(createReceiveIntent(activity, callData))
        }
    }
}
