// Stand-in for the app's own API server: the like paths of core_network.service.HistoryService that
// LikeVisitApi calls (v2/like/*, v2/upDown/list, the likes-received lists, their open and delete). A
// like is stored, shows in the other member's likes and badge until that member opens the list,
// and is a match when that member already sent an up or a like back.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A like memNo sent to ptrMemNo; opened once ptrMemNo has opened the likes list. */
data class Like(
    val memNo: Int, val ptrMemNo: Int, val likeSlct: String, val comment: String, val aboutMe: String,
    val time: Long, var opened: Boolean = false,
)

fun likeService(backend: Backend) {
    val state = backend.state
    val likes = state.table<Like>("like")
    val upDowns = state.table<UpDown>("upDown")
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    // Made-up likes given with -Dbackend.likes=stubs/backend/seed-likes.json: each member's "likes" lists the members it liked before the start.
    System.getProperty("backend.likes")?.let { java.io.File(it) }?.takeIf { it.exists() }?.let { file ->
        com.google.gson.JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }.forEach { m ->
            if (state.members.containsKey(m["memNo"].asInt)) m.getAsJsonArray("likes")?.forEach { likes.add(Like(m["memNo"].asInt, it.asInt, m["likeSlct"]?.asString ?: "f", m["comment"]?.asString.orEmpty(), "", System.currentTimeMillis())) }
        }
    }

    val freeLikes = System.getProperty("backend.freelikes")?.toIntOrNull()
    val freeUsed = HashMap<Int, Int>()

    fun sendLike(call: Call): Any? {
        val me = call.member ?: return mapOf("code" to -1, "description" to "not signed in")
        val ptrMemNo = call.int("ptrMemNo", 0)
        if (state.members[ptrMemNo] == null) return mapOf("code" to 0, "description" to "no member")
        if (call.param("itemUseSlct") == "free") freeUsed.merge(me.memNo, 1, Int::plus)
        likes.add(Like(me.memNo, ptrMemNo, call.param("likeSlct") ?: "f", call.param("comment").orEmpty(),
            call.param("aboutMe").orEmpty(), System.currentTimeMillis()))
        state.command(ptrMemNo, "likeTabBadge")
        call.param("procSlct")?.let { upDowns.add(UpDown(upDowns.size + 1, me.memNo, ptrMemNo, it, System.currentTimeMillis())) }
        val matched = likes.any { it.memNo == ptrMemNo && it.ptrMemNo == me.memNo } ||
            upDowns.any { it.memNo == ptrMemNo && it.ptrMemNo == me.memNo && it.isUp }
        return mapOf("code" to 1, "description" to "success",
            "result" to mapOf("resultCode" to if (matched) 2 else 1, "matchSlct" to if (matched) "y" else "n"))
    }
    backend.route("api/v2/like/insV2", ::sendLike)
    backend.route("api/v2/like/ins", ::sendLike)
    // ProfileService.sendLike: the like sent from a member's profile.
    backend.route("api/sendConcernV1", ::sendLike)
    // Purchases stay unpaid: nobody is a subscriber. A member has free likes while it has sent fewer free likes than
    // -Dbackend.freelikes=N (no limit without it); then the check answers -3 and only the amber like is offered.
    backend.route("api/v2/like/check/freeV2") { call ->
        if (call.member?.let { freeUsed[it.memNo] ?: 0 }?.let { used -> freeLikes != null && used >= freeLikes } == true) fail("-3", "no free like left")
        else mapOf("code" to 1, "description" to "success", "result" to mapOf("subscribeYn" to "n"))
    }

    /** The page the request asks for (pageNo from 1, pagePerCnt a page) of a list kept newest first. */
    fun <T> page(call: Call, items: List<T>): List<T> {
        val size = call.int("pagePerCnt", 30).coerceAtLeast(1)
        return items.drop((call.int("pageNo", 1) - 1).coerceAtLeast(0) * size).take(size)
    }
    fun received(call: Call) = call.member?.let { me ->
        likes.filter { it.ptrMemNo == me.memNo && it.memNo !in state.blockedBy(me.memNo) }.reversed()
    } ?: emptyList()

    backend.route("api/v2/like/list") { call ->
        val all = received(call)
        ok(mapOf("cnt" to all.size, "data" to page(call, all).mapNotNull { like ->
            val from = state.members[like.memNo] ?: return@mapNotNull null
            mapOf("member" to state.memberEntity(from, call.member), "updDate" to date.format(Date(like.time)),
                "likeConts" to mapOf("likeSlct" to like.likeSlct, "comment" to like.comment,
                    "commentYn" to if (like.comment.isEmpty()) "n" else "y", "aboutMe" to like.aboutMe,
                    "media" to mapOf("id" to from.memNo, "url" to from.profileImg, "thumbnailUrl" to from.profileImg, "type" to "p"),
                    "delYn" to "n", "delChrgrYn" to "n", "memLang" to "en", "transYn" to "n", "transComment" to ""))
        }))
    }
    backend.route("api/v2/upDown/list") { call ->
        val me = call.member?.memNo
        val ups = upDowns.filter { it.ptrMemNo == me && it.isUp }.reversed()
        ok(mapOf("badgeCnt" to likes.count { it.ptrMemNo == me && !it.opened }, "cnt" to ups.size,
            "data" to page(call, ups).mapNotNull { up ->
                state.members[up.memNo]?.let { mapOf("member" to state.memberEntity(it, call.member), "updDate" to date.format(Date(up.time))) }
            }))
    }
    backend.route("api/getLikeList") { call ->
        val all = received(call)
        ok(mapOf("cnt" to all.size, "newBadge" to if (all.any { !it.opened }) "y" else "n",
            "list" to page(call, all).mapNotNull { like ->
                val from = state.members[like.memNo] ?: return@mapNotNull null
                val place = state.residenceLocation(from)
                mapOf("memNo" to from.memNo.toString(), "gender" to from.sex, "memNick" to from.nick, "birthDate" to "",
                    "age" to from.age.toString(), "country" to place["country"], "countryCode" to from.nation, "location" to place["location"],
                    "profileBadgeCount" to 0, "sendCnt" to likes.count { it.memNo == from.memNo && it.ptrMemNo == like.ptrMemNo }.toString(),
                    "updDate" to like.time / 1000, "photoUrl" to from.profileImg, "photoBlurUrl" to from.profileImg,
                    "marriageType" to "", "openYn" to if (like.opened) "y" else "n",
                    "isLogin" to if (state.sessions.containsValue(from.memNo)) "y" else "n")
            }))
    }
    // The likes-received screen's list: one row a member who liked me (listSlct "a") or who liked or
    // upped me (the other list types), newest first, paged as asked.
    backend.route("api/getLikeSwipeList") { call ->
        val me = call.member?.memNo
        val mine = received(call)
        val ups = upDowns.filter { it.ptrMemNo == me && it.isUp }
        val senders = (mine.map { it.memNo to it.time } +
            if (call.param("listSlct") == "a") emptyList() else ups.map { it.memNo to it.time })
            .groupBy({ it.first }, { it.second }).mapValues { it.value.max() }.entries.sortedByDescending { it.value }
        ok(mapOf("totalCnt" to senders.size, "newBadge" to if (mine.any { !it.opened }) "y" else "n",
            "list" to page(call, senders).mapNotNull { (memNo, time) ->
                val from = state.members[memNo] ?: return@mapNotNull null
                val place = state.residenceLocation(from)
                val fromLikes = mine.filter { it.memNo == memNo }
                mapOf("memNo" to from.memNo.toString(), "gender" to from.sex, "memNick" to from.nick, "birthDate" to "",
                    "age" to from.age.toString(), "country" to place["country"], "countryCode" to from.nation, "location" to place["location"],
                    "profileBadgeCount" to 0, "sendCnt" to fromLikes.size.toString(), "updDate" to time / 1000,
                    "photoUrl" to from.profileImg, "photoBlurUrl" to from.profileImg, "marriageType" to "",
                    "openYn" to if (fromLikes.all { it.opened }) "y" else "n",
                    "isLogin" to if (state.sessions.containsValue(from.memNo)) "y" else "n", "distance" to "",
                    "procUCnt" to ups.count { it.memNo == memNo }.toString(), "concnUCnt" to "0")
            }))
    }
    backend.route("api/likeSwipeListOpen") { call ->
        received(call).forEach { it.opened = true }
        ok()
    }
    backend.route("api/likeDelete") { call ->
        val me = call.member ?: return@route fail("-1", "not signed in")
        if (likes.removeAll { it.ptrMemNo == me.memNo && it.memNo == call.int("ptrMemNo", 0) }) ok() else fail("0", "no like")
    }
    // ProfileService.readLike / readUpDown: the like tab read its lists, so the badge clears (the
    // up list's badgeCnt counts the same unopened likes as the like badge).
    backend.route("api/v2/like/badge/upd") { call -> received(call).forEach { it.opened = true }; ok() }
    backend.route("api/v2/upDown/badge/upd") { call -> received(call).forEach { it.opened = true }; ok() }
    // ProfileService.receiveLikesConfirm: on a profile opened from the likes, the latest like its member sent the caller.
    backend.route("api/v2/like/sel") { call ->
        val like = received(call).firstOrNull { it.memNo == call.int("ptrMemNo", 0) } ?: return@route ok()
        val from = state.members.getValue(like.memNo)
        ok(mapOf("likeConts" to mapOf("likeSlct" to like.likeSlct, "comment" to like.comment,
            "commentYn" to if (like.comment.isEmpty()) "n" else "y", "aboutMe" to like.aboutMe,
            "media" to mapOf("id" to from.memNo, "url" to from.profileImg, "thumbnailUrl" to from.profileImg, "type" to "photo"),
            "delYn" to "n", "delChrgrYn" to "n", "memLang" to "en", "transYn" to "n", "transComment" to "")))
    }
    // ProfileService.getTranslateLikeConts: no translation service can be had, so the comment comes back as it is.
    backend.route("api/v2/like/translate") { call -> ok(mapOf("transComment" to call.param("comment").orEmpty())) }
}
