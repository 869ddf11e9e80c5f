/*
 * Opens and releases the video call socket, building its query from the caller flag, the two
 * member numbers and the configured API domain.
 */
package app.socket

import app.core.context.AppConfig
import app.core.context.AppLogger
import com.zaldebex.global.common_util.extension.toYn
import socket.SocketClient

class VideoCallSocketManager : SocketClient() {

  fun connectVideoCallSocket(isCaller: Boolean, memNo: Int, chatMember: Int) {
    val socketId = "message"
    AppLogger.info(logTag, "connectVideoCallSocket()")
    // This local isCaller shadows the Boolean parameter, so the query below carries the toYn form
    // and not the Boolean.
    val isCaller = isCaller.toYn()
    val queryParameters = buildString {
      append("isCaller=${isCaller}")
      append("&memNo=${memNo}")
      append("&chatMember=${chatMember}")
      append("&lang=en")
      append("&apiDomain=${AppConfig.serverInfo.apiUrl}")
    }
    val url = AppConfig.serverInfo.videoCallSocketUrl

    openSocket(
      url,
      queryParameters,
      false, socketId
    )
  }

  fun disconnectVideoCallSocket() {
    AppLogger.info(logTag, "disconnectVideoCallSocket()")
    release()
  }
}
