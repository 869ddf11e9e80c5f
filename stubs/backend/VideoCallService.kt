// Stand-in for the app's own API server: the paths of core_network.service.VideoCallService. A
// request is stored between the caller (the session's member) and ptrMemNo; the receiver checks,
// accepts or denies it, the caller may cancel it. Each request stays in the "videoChats" table as
// the call history both members read.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

/** One video-chat request; status is requested, accepted, denied or canceled. */
data class VideoChat(val from: Int, val to: Int, var status: String, val date: Long = System.currentTimeMillis())

/** A member in the JSON shape of the app's MemberEntity. */
fun memberEntity(backend: Backend, member: Member) = mapOf(
    "memNo" to member.memNo, "gender" to member.sex, "nickName" to member.nick, "age" to member.age,
    "residenceLocation" to mapOf("country" to member.nation, "countryCode" to member.nation, "location" to ""),
    "media" to listOf(mapOf("url" to backend.url + member.profileImg, "type" to "photo")),
)

fun videoCallService(backend: Backend) {
    val state = backend.state
    val chats = state.table<VideoChat>("videoChats")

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
        val chat = pending(call.int("ptrMemNo", 0), me.memNo) ?: return@route fail("0", "no request")
        chat.status = "accepted"
        ok(mapOf("member" to state.members[chat.from]?.let { memberEntity(backend, it) }))
    }

    backend.route("api/v2/video-chat/receive/deny") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val chat = pending(call.int("ptrMemNo", 0), me.memNo) ?: return@route fail("0", "no request")
        chat.status = "denied"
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
        ok(mapOf("title" to caller.nick, "ptrMemNo" to caller.memNo, "ptrGender" to caller.sex, "ptrNick" to caller.nick,
            "ptrAge" to caller.age, "ptrPhotoUrl" to backend.url + caller.profileImg, "ptrCountry" to caller.nation,
            "ptrCountryCode" to caller.nation, "conts" to caller.intro))
    }
}
