// Stand-in for the app's own API server: the new-member, video-chat and visit paths of core_network.service.HistoryService.
// The list holds the other members with a profile, newest first, paged as asked, narrowed by the
// filter the member stored (gender, age, and distance from the member's location).
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

/** One profile open, stored by ProfileService's api/profileVisitV2. */
data class Visit(val from: Int, val to: Int, val date: Long = System.currentTimeMillis())

/** A member's new-member filter; sex "a" takes both. */
data class NewMemberFilter(val memNo: Int, val sex: String, val minAge: Int, val maxAge: Int, val minDistance: Int, val maxDistance: Int)

fun historyService(backend: Backend) {
    val state = backend.state
    val filters = state.table<NewMemberFilter>("newMemberFilters")

    backend.route("api/setNewMemberListFilter") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        filters.removeAll { it.memNo == me.memNo }
        filters.add(NewMemberFilter(me.memNo, call.param("memSex")?.takeIf { it.isNotEmpty() } ?: "a", call.int("minAge", 18), call.int("maxAge", 80),
            call.int("minDistance", 0), call.int("maxDistance", Int.MAX_VALUE)))
        ok()
    }

    backend.route("api/getNewMemberList") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val filter = filters.firstOrNull { it.memNo == me.memNo }
        val found = state.members.values
            .filter { it.memNo != me.memNo && it.isProfile && !it.dormant }
            .filter { filter == null || (filter.sex == "a" || filter.sex == it.sex) && it.age in filter.minAge..filter.maxAge &&
                distanceKm(me, it) in filter.minDistance.toDouble()..filter.maxDistance.toDouble() }
            .sortedWith(compareByDescending<Member> { it.joinedAt }.thenByDescending { it.memNo })
        val size = call.int("pagePerCnt", 20)
        val page = found.drop((call.int("pageNo", 1) - 1) * size).take(size).map {
            val place = state.residenceLocation(it)
            mapOf("memNo" to "${it.memNo}", "memNick" to it.nick, "gender" to it.sex, "age" to "${it.age}",
                "country" to place["country"], "countryCode" to it.nation, "location" to place["location"], "photoUrl" to backend.url + it.profileImg,
                "photoCnt" to 1, "introductionStr" to it.intro, "insDate" to it.joinedAt)
        }
        ok(mapOf("cnt" to found.size, "list" to page, "filter" to mapOf(
            "srchMinAge" to (filter?.minAge ?: 18), "srchMaxAge" to (filter?.maxAge ?: 80),
            "srchMinDistance" to (filter?.minDistance ?: 100), "srchMaxDistance" to (filter?.maxDistance ?: 1000))))
    }

    // The video-chat history: one row per partner of the member's video chats (VideoCallService's
    // "videoChats" table), the latest first, paged as asked; updDate in seconds.
    backend.route("api/getVideoChatList") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val latest = state.table<VideoChat>("videoChats").filter { it.from == me.memNo || it.to == me.memNo }
            .groupBy { if (it.from == me.memNo) it.to else it.from }.mapValues { (_, chats) -> chats.maxBy { it.date } }
            .entries.sortedByDescending { it.value.date }
        val size = call.int("pagePerCnt", 30)
        val page = latest.drop((call.int("pageNo", 1) - 1) * size).take(size).mapNotNull { (partnerNo, chat) ->
            val it = state.members[partnerNo] ?: return@mapNotNull null
            val place = state.residenceLocation(it)
            mapOf("memNo" to "${it.memNo}", "gender" to it.sex, "memNick" to it.nick, "birthDate" to "", "birthYear" to 0,
                "age" to "${it.age}", "countryCode" to it.nation, "country" to place["country"], "location" to place["location"], "hasPhotoYn" to "y",
                "photoUrl" to backend.url + it.profileImg, "profileBadgeCount" to 0, "chatBadgeCnt" to 0,
                "lastVideoSlct" to if (chat.from == me.memNo) "send" else "receive", "lastVideoStr" to chat.status,
                "marriageType" to "", "updDate" to chat.date / 1000, "isLogin" to "n")
        }
        ok(mapOf("cnt" to latest.size, "list" to page))
    }

    // The members who opened the member's profile, one row per visitor with the number of opens, the latest first.
    backend.route("api/getVisitList") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val visitors = state.table<Visit>("visits").filter { it.to == me.memNo }.groupBy { it.from }.entries
            .sortedByDescending { (_, visits) -> visits.maxOf { it.date } }
        val size = call.int("pagePerCnt", 30)
        val page = visitors.drop((call.int("pageNo", 1) - 1) * size).take(size).mapNotNull { (from, visits) ->
            val it = state.members[from] ?: return@mapNotNull null
            val place = state.residenceLocation(it)
            mapOf("memNo" to "${it.memNo}", "gender" to it.sex, "memNick" to it.nick, "birthDate" to "", "age" to "${it.age}",
                "country" to place["country"], "countryCode" to it.nation, "location" to place["location"], "profileBadgeCount" to 0,
                "viewCnt" to "${visits.size}", "detailCnt" to "0", "updDate" to visits.maxOf { v -> v.date } / 1000,
                "photoUrl" to backend.url + it.profileImg, "photoBlurUrl" to backend.url + it.profileImg, "marriageType" to "",
                "sendMsgCnt" to "0", "rcvMsgCnt" to "0", "historyType" to "visit", "openYn" to "y", "isLogin" to "n")
        }
        ok(mapOf("cnt" to visitors.size, "newBadge" to "n", "list" to page))
    }
}
