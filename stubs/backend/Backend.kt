// Stand-in for the app's own API server (not available): an in-process HTTP server on 127.0.0.1
// (okhttp's mockwebserver) that answers the paths the app's retrofit services call, from the
// in-memory BackendState that the requests build. Each service has its own file that registers
// its paths in `Services.all`.
package backend

import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zaldebex.global.common_model.ServerInfoData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.net.InetAddress

class Backend(val state: BackendState = BackendState.seeded()) {

    private val routes = HashMap<String, (Call) -> Any?>()
    val server = MockWebServer()

    init {
        Services.all.forEach { register -> register(this) }
    }

    /** Registers a handler for a path ("api/forceUpdate"); what it returns is sent as JSON. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.trim('/')] = handler
    }

    fun start(): Backend {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val call = Call(request, state)
                if (synchronized(state) { state.table<String>("inspection").remove("next") }) return MockResponse().setResponseCode(800)
                // The device is offline (the launcher's `offline`): the connection drops before any answer.
                if (synchronized(state) { "offline" in state.table<String>("network") }) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                val handler = routes[call.path] ?: return MockResponse().setResponseCode(404)
                val answer = try {
                    synchronized(state) { handler(call) }
                } catch (e: Exception) {
                    return MockResponse().setResponseCode(500).setBody(e.toString())
                }
                return answer as? MockResponse
                    ?: MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    val url: String get() = server.url("/").toString().trimEnd('/')

    /** The server setting the app reads at start (ServerConfigManager.pushStoredServerInfo), at this server's address or another. */
    fun serverInfo(url: String = this.url) = ServerInfoData(
        photoUrl = "$url/files", photoUploadUrl = "$url/", videoUrl = "$url/files", videoUploadUrl = "$url/",
        webUrl = url, apiUrl = url, payApiUrl = url, imgServerUrl = "$url/files",
        socketUrl = url, videoCallSocketUrl = url,
    )

    /** Stores this server as the app's server, as the server picker does, and as Tenor's address. */
    fun install(preferences: AppPreferences) = ServerConfigManager(preferences).saveServerInfo(serverInfo())
        .also { AppConfig.tenorBaseUrl = "$url/" }

    fun shutdown() = server.shutdown()

    companion object {
        val gson = Gson()

        /** The envelope every reply shares; code "1" is a success (RestApiResponseData). */
        fun ok(result: Any? = null) = mapOf("code" to "1", "description" to "success", "result" to result)

        fun fail(code: String, description: String, result: Any? = null) =
            mapOf("code" to code, "description" to description, "result" to result)
    }
}

/** One request: its path without the leading slash, its query, JSON body and the calling member. */
class Call(val request: RecordedRequest, private val state: BackendState) {
    val path: String = request.requestUrl?.encodedPath?.trim('/') ?: ""
    val body: JsonObject = request.body.clone().readUtf8().let { text ->
        runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
    }

    /** A field of the JSON body, else of the query; null when absent or JSON null. */
    fun param(name: String): String? =
        body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: request.requestUrl?.queryParameter(name)

    fun int(name: String, default: Int) = param(name)?.toIntOrNull() ?: default

    /** The member whose session token the app sends in its cookie (HONEY_ENC_DATA=token). */
    val member: Member?
        get() = request.getHeader("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("HONEY_ENC_DATA=") }?.substringAfter('=')
            ?.let { state.sessions[it] }?.let { state.members[it] }
}
