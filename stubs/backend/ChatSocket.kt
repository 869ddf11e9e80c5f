// Stand-in for the app server's chat socket (Socket.IO 5 over Engine.IO 4, websocket transport
// only): each member's socket joins by its memNo query; an event a member emits is relayed to the
// member its ptrMemNo names (else to the socket's chatMember: the video-call socket names its partner
// in its query), and the message routes push each stored message to its receiver.
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class ChatSocket(private val pingIntervalMillis: Long = 25_000) {
    private val sockets = ConcurrentHashMap<Int, MutableSet<WebSocket>>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "chat-socket-ping").apply { isDaemon = true } }

    /** The websocket upgrade for `GET /socket.io/?EIO=4&transport=websocket&memNo=..`. */
    fun upgrade(request: RecordedRequest): MockResponse {
        val memNo = request.requestUrl?.queryParameter("memNo")?.toIntOrNull() ?: 0
        val chatMember = request.requestUrl?.queryParameter("chatMember")?.toIntOrNull() ?: 0
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets.getOrPut(memNo) { ConcurrentHashMap.newKeySet() } += webSocket
                partners[webSocket] = chatMember
                webSocket.send("0" + JSONObject().put("sid", UUID.randomUUID().toString()).put("upgrades", JSONArray())
                    .put("pingInterval", pingIntervalMillis).put("pingTimeout", 20_000).put("maxPayload", 1_000_000))
                val ping = pinger.scheduleAtFixedRate({ webSocket.send("2") }, pingIntervalMillis, pingIntervalMillis, TimeUnit.MILLISECONDS)
                pings[webSocket] = ping
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                when {
                    // The namespace connect, with or without a namespace, is answered with a sid.
                    text.startsWith("40") -> {
                        val nsp = text.substring(2).substringBefore(",", "").let { if (it.startsWith("/")) "$it," else "" }
                        webSocket.send("40$nsp" + JSONObject().put("sid", UUID.randomUUID().toString()))
                    }
                    text.startsWith("42") -> relay(webSocket, text.substring(2))
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = webSocket.close(1000, null).let { drop(webSocket) }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)
        })
    }

    private val pings = ConcurrentHashMap<WebSocket, java.util.concurrent.ScheduledFuture<*>>()
    private val partners = ConcurrentHashMap<WebSocket, Int>()

    private fun drop(webSocket: WebSocket) {
        pings.remove(webSocket)?.cancel(false)
        partners.remove(webSocket)
        sockets.values.forEach { it -= webSocket }
    }

    /** An emitted event `[name, payload]` (after an optional namespace and ack id) goes to the payload's ptrMemNo, else to the sender's chatMember; an ack is answered. */
    private fun relay(from: WebSocket, packet: String) {
        val nsp = if (packet.startsWith("/")) packet.substringBefore(",") + "," else ""
        val rest = packet.removePrefix(nsp)
        val ackId = rest.takeWhile { it.isDigit() }
        val args = runCatching { JSONArray(rest.substring(ackId.length)) }.getOrNull() ?: return
        if (ackId.isNotEmpty()) from.send("43$nsp$ackId" + JSONArray())
        val payload = args.optJSONObject(1) ?: return
        push(payload.optInt("ptrMemNo").takeIf { it != 0 } ?: partners[from] ?: 0, args.optString(0), payload, nsp)
    }

    /** Sends [event] with [payload] to every socket of [memNo]. */
    fun push(memNo: Int, event: String, payload: JSONObject, nsp: String = "") {
        sockets[memNo]?.forEach { it.send("42$nsp" + JSONArray().put(event).put(payload)) }
    }
}
