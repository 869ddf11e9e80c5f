// Stand-in for the app's own API server: the paths of core_network.service.VideoCallService. A
// request is stored between the caller (the session's member) and ptrMemNo; the receiver checks,
// accepts or denies it, the caller may cancel it. Each request stays in the "videoChats" table as
// the call history both members read.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import org.json.JSONObject

/** One video-chat request; status is requested, accepted, denied or canceled. */
data class VideoChat(val from: Int, val to: Int, var status: String, val date: Long = System.currentTimeMillis())

/** A member in the JSON shape of the app's MemberEntity. */
fun memberEntity(backend: Backend, member: Member) = mapOf(
    "memNo" to member.memNo, "gender" to member.sex, "nickName" to member.nick, "age" to member.age,
    "residenceLocation" to backend.state.residenceLocation(member),
    "media" to listOf(mapOf("url" to backend.url + member.profileImg, "type" to "photo")),
)

fun videoCallService(backend: Backend) {
    val state = backend.state
    val chats = state.table<VideoChat>("videoChats")
    // Made-up calls given with -Dbackend.videochats=stubs/backend/seed-videochats.json: each {"from", "to", "status"} is a call before the start.
    System.getProperty("backend.videochats")?.let { java.io.File(it) }?.takeIf { it.exists() }?.let { file ->
        com.google.gson.JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }
            .forEach { chats.add(VideoChat(it["from"].asInt, it["to"].asInt, it["status"].asString)) }
    }

    /** The latest request between the two members in that direction that is still [status]. */
    fun pending(from: Int, to: Int, status: String = "requested") =
        chats.lastOrNull { it.from == from && it.to == to && it.status == status }

    backend.route("api/v2/video-chat/request") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val partner = state.members[call.int("ptrMemNo", 0)]
        // resultCode 1 carries the member reached; 0 is "not connected".
        if (partner == null || partner.memNo == me.memNo) return@route ok(mapOf("resultCode" to 0))
        chats.add(VideoChat(me.memNo, partner.memNo, "requested"))
        ok(mapOf("resultCode" to 1, "member" to memberEntity(backend, partner)))
    }

    backend.route("api/v2/video-chat/receive/check") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val caller = call.int("ptrMemNo", 0)
        pending(caller, me.memNo) ?: return@route fail("0", "no request")
        ok(mapOf("resultCode" to 1, "member" to state.members[caller]?.let { memberEntity(backend, it) }))
    }

    backend.route("api/v2/video-chat/receive/accept") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val chat = backend.answerCall(me.memNo, call.int("ptrMemNo", 0), true) ?: return@route fail("0", "no request")
        ok(mapOf("member" to state.members[chat.from]?.let { memberEntity(backend, it) }))
    }

    backend.route("api/v2/video-chat/receive/deny") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        backend.answerCall(me.memNo, call.int("ptrMemNo", 0), false) ?: return@route fail("0", "no request")
        ok(mapOf("member" to null))
    }

    backend.route("api/v2/video-chat/request/cancel") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val chat = pending(me.memNo, call.int("ptrMemNo", 0)) ?: return@route fail("0", "no request")
        chat.status = "canceled"
        ok(mapOf("member" to null))
    }

    // A video-call push names its request by regNo (its number in the table, from 1): the answer is
    // the caller's card while the request to this member still waits; by ptrMemNo it only checks the member.
    backend.route("api/v2/video-chat/accept-status") { call ->
        val regNo = call.int("regNo", 0)
        if (regNo == 0) return@route if (state.members.containsKey(call.int("ptrMemNo", 0))) ok() else fail("0", "no member")
        val me = call.member ?: return@route fail("-1", "no session")
        val chat = chats.getOrNull(regNo - 1)?.takeIf { it.to == me.memNo && it.status == "requested" }
        val caller = chat?.let { state.members[it.from] } ?: return@route fail("0", "no request")
        ok(callCard(backend, caller))
    }
}

/** A call's partner in the JSON shape of the app's VideoCallData. */
fun callCard(backend: Backend, partner: Member) = mapOf("title" to partner.nick, "ptrMemNo" to partner.memNo, "ptrGender" to partner.sex,
    "ptrNick" to partner.nick, "ptrAge" to partner.age, "ptrPhotoUrl" to backend.url + partner.profileImg, "ptrCountry" to partner.nation,
    "ptrCountryCode" to partner.nation, "conts" to partner.intro)

/** Member [from] calls member [to] and the call is put through (the launcher's `call` step): stored, and [to]'s main socket hears videoChatRes with the caller. */
fun Backend.call(from: Int, to: Int) = synchronized(state) {
    state.table<VideoChat>("videoChats").add(VideoChat(from, to, "accepted"))
    state.table<ChatSocket>("chatSocket").firstOrNull()?.push(to, "p2pMessage", JSONObject()
        .put("command", "videoChatRes").put("data", JSONObject(callCard(this, state.members.getValue(from)))))
}

/**
 * Member [memNo] accepts or denies the waiting request of [caller] (0: of anyone; the launcher's `answer` step):
 * it is stored, and the caller's main socket hears videoChatAccept or videoChatDeny.
 */
fun Backend.answerCall(memNo: Int, caller: Int, accept: Boolean): VideoChat? = synchronized(state) {
    val chat = state.table<VideoChat>("videoChats")
        .lastOrNull { it.to == memNo && (caller == 0 || it.from == caller) && it.status == "requested" } ?: return null
    chat.status = if (accept) "accepted" else "denied"
    val nick = state.members[memNo]?.nick.orEmpty()
    state.table<ChatSocket>("chatSocket").firstOrNull()?.push(chat.from, "p2pMessage", JSONObject()
        .put("command", if (accept) "videoChatAccept" else "videoChatDeny")
        .put("data", JSONObject().put("ptrMemNo", memNo).put("title", if (accept) nick else "$nick declined the call")))
    chat
}

/** Member [memNo] ends its accepted call (the launcher's `hangup` step): the partner's call socket hears videoChatEnd with its length. */
fun Backend.endCall(memNo: Int): Unit = synchronized(state) {
    val chat = state.table<VideoChat>("videoChats").lastOrNull { (it.from == memNo || it.to == memNo) && it.status == "accepted" } ?: return
    chat.status = "ended"
    val seconds = (System.currentTimeMillis() - chat.date) / 1000
    state.table<ChatSocket>("chatSocket").firstOrNull()?.push(if (chat.from == memNo) chat.to else chat.from, "message", JSONObject()
        .put("command", "videoChatEnd").put("data", JSONObject().put("byebyeYn", "y")
            .put("title", state.members[memNo]?.nick.orEmpty()).put("conts", "%02d:%02d".format(seconds / 60, seconds % 60))))
}
