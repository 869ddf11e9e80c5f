/*
 * Opens and closes the main message socket and exposes its traffic as flows. connectMainSocket
 * builds the session query from stored preferences and opens the socket. messageFlow registers one
 * listener for each collector and removes it when that collection ends, and eventFlow narrows that
 * stream to eventTracking payloads.
 */
package app.socket

import app.core.context.AppConfig
import app.core.context.AppLogger
import app.preferences.AppPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import org.json.JSONArray
import org.json.JSONObject
import socket.SocketClient

class MainSocketSession(
  private val preferenceUtil: AppPreferences,
) : SocketClient() {

  /** Every message the socket receives while this flow is collected, through a listener of its own. */
  val messageFlow: Flow<JSONObject> = callbackFlow {
    val listener = object : SocketListener {
      override fun onReceive(message: JSONObject) {
        trySend(message)
      }
    }
    addListener(listener)
    // awaitClose keeps the producer suspended while the flow is collected and unregisters the
    // listener on cancellation, so a stopped collector leaves no listener registered.
    awaitClose { removeListener(listener) }
  }

  /** The "data" array of each eventTracking message, the events that are handed on for tracking. */
  val eventFlow: Flow<JSONArray> = messageFlow
    .filter { it.optString("command") == "eventTracking" }
    .mapNotNull { it.optJSONArray("data") }

  fun connectMainSocket(page: String) {
    AppLogger.info(logTag, "connectMainSocket()")
    val socketId = "p2pMessage"
    val url = AppConfig.serverInfo.socketUrl
    // Values are appended without URL encoding, so the page and preference values go into the
    // query as they are.
    val queryParameters = buildString {
      append("gubun=honeyAOS")
      append("&pathUrl=$page")
      append("&sessKey=${preferenceUtil.sessionKey}")
      append("&id=${preferenceUtil.memId}")
      append("&memNo=${preferenceUtil.memNo}")
      append("&media=s")
    }
    openSocket(
      url,
      queryParameters,
      true, socketId
    )
  }

  fun disconnectMainSocket() {
    AppLogger.info(logTag, "disconnectMainSocket()")
    release()
  }
}
