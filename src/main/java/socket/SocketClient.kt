/*
 * Wraps a Socket.IO client connection that a subclass opens with openSocket and closes with
 * release, and passes lifecycle events and incoming messages on to the registered SocketListener
 * objects. openSocket builds the options and registers the private Listener fields on both the
 * Socket and its Manager, then connects. sendIfConnected and sendWithAck check the connection,
 * call onSend on each listener, then emit under the event name chosen at open time. The socket
 * reference is null until openSocket runs and again after release, and any send in that window
 * returns silently.
 */
package socket

import app.core.context.AppConfig
import app.core.context.AppLogger.debug
import app.core.context.AppLogger.info
import app.core.context.AppLogger.warn
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter.Listener
import io.socket.engineio.client.Transport
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import org.json.JSONObject

abstract class SocketClient {

    protected val logTag: String = SocketClient::class.java.simpleName

    private var socket: Socket? = null
    /**
     * Built from the default TrustManagerFactory with a null KeyStore, which in JSSE means the
     * platform's default trust store; buildHttpClient uses this array for the SSLContext and casts
     * element 0 for OkHttp.
     */
    private val trustManagers: Array<TrustManager> =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
    /**
     * CopyOnWriteArrayList lets the notify loops, which run on socket callback threads, iterate a
     * snapshot while listeners are added or removed elsewhere without a
     * ConcurrentModificationException.
     */
    private val listeners: CopyOnWriteArrayList<SocketListener> = CopyOnWriteArrayList()
    /**
     * Replaced by evName in openSocket; the same name is used for outgoing emits and for the
     * incoming-message subscription.
     */
    private var eventName = "p2pMessage"

    /**
     * Only onReceive must be implemented; the other callbacks default to no-ops, and onError is
     * shared by connect errors, manager errors, reconnect errors and reconnect failures.
     */
    interface SocketListener {
        fun onConnect() {
        }

        fun onError() {
        }

        fun onReconnect() {
        }

        fun onDisconnect() {
        }

        fun onSend(message: JSONObject) {
        }

        fun onReceive(message: JSONObject)
    }

    /**
     * Kept as fields so the same instances are registered in openSocket; each one forwards the raw
     * event args to its notify method.
     */
    private val onMessage = Listener { args -> notifyMessage(this, args) }
    private val onConnect = Listener { args -> notifyConnect(this, args) }
    private val onDisconnect = Listener { args -> notifyDisconnect(this, args) }
    private val onError = Listener { args -> notifyError(this, args) }
    private val onReconnect = Listener { args -> notifyReconnect(this, args) }
    private val onReconnectFailed = Listener { args -> notifyReconnectFailed(this, args) }
    private val onReconnectError = Listener { args -> notifyReconnectError(this, args) }

    protected open fun release() {
        warn(logTag, "release()")

        // With no socket open this is a no-op; nulling the field afterwards makes isConnected
        // false and turns later sends into no-ops.
        socket ?: return
        socket?.close()
        socket = null
    }

    /**
     * Returns false when the listener is not registered, so the caller can tell whether anything
     * was removed.
     */
    fun removeListener(listener: SocketListener): Boolean {
        if (!listeners.contains(listener)) {
            return false
        }

        listeners.remove(listener)
        return true
    }

    /**
     * When not connected the payload is dropped and no listener's onSend is called either.
     */
    fun sendIfConnected(sendData: JSONObject) {
        if (socket == null || !socket!!.connected()) {
            return
        }

        debug(logTag, "sendIfConnected()\nsendData: $sendData")
        for (listener in listeners) {
            listener.onSend(sendData)
        }
        socket?.emit(eventName, sendData)
    }

    /**
     * The ack callback runs only if the server acknowledges; if the socket is not connected it is
     * never invoked.
     */
    fun sendWithAck(sendData: JSONObject, ack: (Array<Any>) -> Unit) {
        if (socket == null || !socket!!.connected()) {
            return
        }

        debug(logTag, "sendIfConnected() with ack" + "\nsendData: " + sendData)
        for (listener in listeners) {
            listener.onSend(sendData)
        }

        socket?.emit(eventName, sendData, Ack { args -> handleAck(sendData, this, ack, args) })
    }

    /**
     * Expects at least one ack argument, because args[0] is read for the log line before ack runs;
     * command is null in the log when the payload has no "command" key.
     */
    private fun handleAck(sendData: JSONObject, socketClient: SocketClient, ack: (Array<Any>) -> Unit, args: Array<Any>) {
        val command = if (sendData.has("command")) sendData.getString("command") else null
        debug(socketClient.logTag, "$command Ack: " + args[0])
        ack(args)
    }

    /**
     * Emits on the fixed "location" event, not eventName, and does not notify listeners.
     */
    fun sendPage(page: String) {
        if (socket == null || !socket!!.connected()) {
            return
        }

        socket?.emit("location", page)
    }

    @Synchronized
    fun addListener(listener: SocketListener): Boolean {
        if (listeners.contains(listener)) {
            return false
        }

        synchronized(this) {
            if (listeners.contains(listener)) {
                return false
            }

            listeners.add(listener)
            return true
        }
    }

    protected fun openSocket(server: String, query: String?, secure: Boolean, evName: String) {
        info(logTag, "getSocketInstance() server: $server, query: $query")
        eventName = evName
        val opts = IO.Options()
        // forceNew gives this socket its own Manager instead of one cached per URL.
        opts.forceNew = true
        opts.secure = secure

        //連線 https 的加密方式
        opts.callFactory = buildHttpClient()

        opts.transports = arrayOf("websocket")
        // Connection timeout in milliseconds.
        opts.timeout = 10000

        // 附加 User-Agent 標頭
        val userAgent = AppConfig.tokenValue + AppConfig.trackingId
        val userAgentFinal = listOf(userAgent)
        // Adds to any headers already on the options; otherwise installs a single-entry map.
        if (opts.extraHeaders != null) {
            if (opts.extraHeaders.containsKey("User-Agent")) {
                val existingUserAgent = opts.extraHeaders["User-Agent"]!!
                opts.extraHeaders["User-Agent"] = existingUserAgent + userAgentFinal
            } else {
                opts.extraHeaders["User-Agent"] = userAgentFinal
            }
        } else {
            val headers: Map<String, List<String>> = mapOf(
                "User-Agent" to userAgentFinal
            )
            opts.extraHeaders = headers
        }

        if (query != null) {
            opts.query = query
        }

        // The Manager emits "transport" for each transport it creates; hooking that transport's
        // "requestHeaders" lets addOriginHeader set the origin on its requests.
        val httpOnTransport = Listener { args ->
            val transport = args[0] as Transport
            transport.on("requestHeaders") { args2 -> addOriginHeader(server, args2) }
        }
        // IO.socket does not connect yet, so every handler below is in place before connect() runs
        // and no early event is missed.
        socket = IO.socket(server, opts)
        socket?.io()?.on("transport", httpOnTransport)
        socket?.on(Socket.EVENT_CONNECT, onConnect)
        socket?.on(Socket.EVENT_CONNECT_ERROR, onError)
        socket?.on(Socket.EVENT_DISCONNECT, onDisconnect)
        // Manager errors and socket connect errors both go to notifyError.
        socket?.io()?.on(Manager.EVENT_ERROR, onError)
        socket?.io()?.on(Manager.EVENT_RECONNECT, onReconnect)
        socket?.io()?.on(Manager.EVENT_RECONNECT_FAILED, onReconnectFailed)
        socket?.io()?.on(Manager.EVENT_RECONNECT_ERROR, onReconnectError)

        // 訊息來源
        socket?.on(evName, onMessage)
        socket?.connect()
    }

    /**
     * Changes the header map the transport passes in, setting origin to the server string exactly
     * as given to openSocket.
     */
    private fun addOriginHeader(server: String, args: Array<Any>) {
        val headers = args[0] as MutableMap<String, List<String>>
        val origin = listOf(server)
        headers.put("origin", origin)
    }

    private fun buildHttpClient(): OkHttpClient {
        val sslContext = SSLContext.getInstance("SSL")
        // No key managers are given, so no client certificate is offered; a null SecureRandom uses
        // the default.
        sslContext.init(
            null,
            trustManagers, null
        )

        val factory: SSLSocketFactory = sslContext.getSocketFactory()

        // 初始化 OkHttpClient
        return OkHttpClient.Builder()
            .sslSocketFactory(factory, trustManagers[0] as X509TrustManager)
            .build()
    }

    private fun notifyReconnectError(me: SocketClient, args: Array<Any>) {
        me.run {
            // This condition only picks the log message; the onError loop below runs either way.
            if (args.isEmpty() || warn(logTag, "onReconnectError :" + args[0]) == null) {
                warn(logTag, "onReconnectError")
            }

            for (listener in listeners) {
                listener.onError()
            }
        }
    }

    /**
     * Reconnect failure reaches listeners as onError, the same callback as other errors.
     */
    private fun notifyReconnectFailed(me: SocketClient, args: Array<Any>) {
        me.run {
            val isFailed = args.isNotEmpty() && warn(logTag, "onReconnectFail :" + args[0]) != null
            if (!isFailed) {
                warn(logTag, "onReconnectFail")
            }

            for (listener in listeners) {
                listener.onError()
            }
        }
    }

    private fun notifyReconnect(me: SocketClient, args: Array<Any>) {
        me.run {
            info(logTag, "onReconnect")
            for (listener in listeners) {
                listener.onReconnect()
            }
        }
    }

    private fun notifyError(me: SocketClient, args: Array<Any>) {
        me.run {
            val isNotEmpty = args.isNotEmpty() && warn(logTag, "onError :" + args[0]) != null
            if (!isNotEmpty) {
                warn(logTag, "onError")
            }

            for (listener in listeners) {
                listener.onError()
            }
        }
    }

    /**
     * The socket reference is kept, so isConnected reports false through connected() rather than
     * the null check.
     */
    private fun notifyDisconnect(me: SocketClient, args: Array<Any>) {
        me.run {
            info(logTag, "onDisconnect")
            for (listener in listeners) {
                listener.onDisconnect()
            }
        }
    }

    private fun notifyConnect(me: SocketClient, args: Array<Any>) {
        me.run {
            info(logTag, "onConnect")
            for (listener in listeners) {
                listener.onConnect()
            }
        }
    }

    private fun notifyMessage(me: SocketClient, args: Array<Any>) {
        me.run {
            // Expects the first argument to be a JSONObject; any other payload type throws
            // ClassCastException on the callback thread before any listener runs.
            val json = args[0] as JSONObject
            debug(
                logTag,
                "hash: ${hashCode()}, listeners.size: ${listeners.size}, ReceiveMessage $json"
            )
            for (listener in listeners) {
                listener.onReceive(json)
            }
        }
    }

    /**
     * False both when no socket exists and when one exists but is not connected.
     */
    val isConnected: Boolean
        get() {
            if (socket == null) {
                return false
            }

            return socket!!.connected()
        }
}
