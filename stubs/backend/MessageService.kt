// Stand-in for the app's own API server: the paths of MsgService, MessageBoxService,
// MessageChatService and GifService, and the chat socket, answered by MessageRoutes and
// ChatSocket from the backend's members.
package backend

import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

fun messageService(backend: Backend) {
    val state = backend.state
    val socket = ChatSocket()
    val routes = MessageRoutes(
        member = { memNo ->
            state.members[memNo]?.let {
                val place = state.residenceLocation(it)
                JSONObject().put("nickName", it.nick).put("gender", it.sex).put("age", it.age)
                    .put("country", place["country"]).put("countryCode", it.nation).put("location", place["location"])
                    .put("photoUrl", it.profileImg)
                    .put("residence", state.table<JSONObject>("residences").firstOrNull { r -> r.optInt("memNo") == memNo })
            }
        },
        gifs = { state.table<JSONObject>("gifs") },
        socket = socket,
        fileUrl = { "${backend.url}/files/$it" },
        energyLack = { memNo -> state.table<Energy>("energy").any { it.memNo == memNo && it.pageSlct == MESSAGE_ENERGY_PAGE && it.count <= 0 } },
        subscribed = { memNo -> state.wallet(memNo).subscribedUntil > System.currentTimeMillis() },
    )
    listOf(
        "api/getMsgBoxList", "api/msgDelete", "api/msgUserInfo", "api/getMsgList", "api/msgSingleDel",
        "api/msgReadUpd", "api/msgTransSet", "api/msgInsChk", "api/msgInsChkV1", "api/newMsgV1",
        "api/v2/msg/box/list", "api/v2/msg/box/del", "api/v2/msg/user/info", "api/v2/msg/list",
        "api/v2/msg/read", "api/v2/msg/del", "api/v2/msg/ins/chk", "api/v2/msg/ins", "featured", "search",
        "api/v2/msg/badge/sel", "api/v2/push/app-badge",
    ).forEach { path ->
        backend.route(path) { call ->
            val body = JSONObject(call.body.toString())
            call.request.requestUrl?.let { url -> url.queryParameterNames.forEach { body.put(it, url.queryParameter(it)) } }
            val answer = routes.answer(path, body, call.member?.memNo ?: 0)
            MockResponse().setHeader("Content-Type", "application/json").setBody(answer.toString())
        }
    }
    // The room's recommended messages: those the state holds.
    backend.route("api/v2/msg/recsV2") { _ -> Backend.ok(mapOf("list" to state.table<JSONObject>("recommends").map { mapOf("autoSlct" to it.optInt("autoSlct"), "autoText" to it.optString("autoText")) })) }
    backend.route("socket.io") { call -> socket.upgrade(call.request) }
    state.table<MessageRoutes>("messageRoutes") += routes
    state.table<ChatSocket>("chatSocket") += socket
}

/** Member [from] sends the text [text] to member [to] (the launcher's `message` step): stored and pushed as a sent text is. */
fun Backend.message(from: Int, to: Int, text: String, type: Int = 0) = synchronized(state) {
    state.table<MessageRoutes>("messageRoutes").single().answer("api/v2/msg/ins",
        JSONObject().put("encData", JSONObject().put("ptrMemNo", to).put("msgType", type).put("msgCont", text).toString()), from)
}
