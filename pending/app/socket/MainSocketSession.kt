package app.socket

import app.core.context.AppConfig
import app.core.context.AppLogger
import app.preferences.AppPreferences
import socket.SocketClient

class MainSocketSession(
  private val preferenceUtil: AppPreferences,
) : SocketClient() {

  fun connectMainSocket(page: String) {
    AppLogger.info(TAG, "connectMainSocket()")
    val socketId = "p2pMessage"
    val url = AppConfig.serverInfo.socketUrl
    val queryParameters = buildString {
      append("gubun=honeyAOS")
      append("&pathUrl=$page")
      // Session values are read only when connecting, so later preference changes need a reconnect
      // to reach the server.
      append("&sessKey=${preferenceUtil.sessionKey}")
      append("&id=${preferenceUtil.memId}")
      append("&memNo=${preferenceUtil.memNo3}")
      append("&media=s")
    }
    // Opened with reconnection enabled, unlike the video-call socket, which passes false.
    openSocket(
      socketURL = url,
      queryParameters = queryParameters,
      reconnection = true, socketId = socketId
    )
  }

  fun disconnectMainSocket() {
    AppLogger.info(TAG, "disconnectMainSocket()")
    release2()
  }
}
