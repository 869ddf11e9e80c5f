// Stand-in for the app's own API server: the paths of core_network.service.HomeService (home cards
// and list, up/down, restore of a down, the like badge, the country list). The cards are the other
// members with a profile, filtered as the request asks and without those the caller already sent
// an up or down or blocked; an up or down is stored and a restore takes the last down back.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.google.gson.JsonObject
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** An up ("y", or "u" as the map sends it) or down ("n", or "d" as the home and map send it) that memNo sent to ptrMemNo; no numbers a down for its restore. */
data class UpDown(val no: Int, val memNo: Int, val ptrMemNo: Int, val procSlct: String, val time: Long) {
    val isUp get() = procSlct == "y" || procSlct == "u"
}

fun homeService(backend: Backend) {
    val state = backend.state
    val upDowns = state.table<UpDown>("upDown")

    fun cards(call: Call, filtered: Boolean): List<Member> {
        val me = call.member
        val sent = upDowns.filter { it.memNo == me?.memNo }.map { it.ptrMemNo }.toSet() +
            (me?.let { state.blockedBy(it.memNo) } ?: emptySet())
        return state.members.values.filter { m ->
            m.memNo != me?.memNo && m.isProfile && !m.dormant && m.memNo !in sent &&
                (!filtered || matches(call.body, m, call.body.double("memLatitude"), call.body.double("memLongitude")))
        }
    }

    backend.route("api/v2/main/list") { call ->
        cards(call, true).map { it.memNo }.let { if (it.isEmpty()) fail("0", "empty", it) else ok(it) }
    }
    backend.route("api/v2/main/list/non-profile") { call ->
        cards(call, false).map { it.memNo }.let { if (it.isEmpty()) fail("0", "empty", it) else ok(it) }
    }
    backend.route("api/v2/main/info") { call ->
        state.members[call.int("memNo", 0)]?.let { ok(state.memberEntity(it, call.member).withStored(state.memberJson(it, call.member))) } ?: fail("0", "no member")
    }
    backend.route("api/getMainListV5") { call -> ok(state.userList(cards(call, false))) }
    backend.route("api/getSwipeMemListV3") { call ->
        val excluded = call.body.strings("ptrMemNosParam").toSet()
        ok(state.userList(cards(call, false).filter { it.memNo.toString() !in excluded }))
    }

    backend.route("api/v2/upDown/insV2") { call ->
        val me = call.member ?: return@route fail("-1", "not signed in")
        val ptrMemNo = call.int("ptrMemNo", 0)
        if (state.members[ptrMemNo] == null) return@route fail("0", "no member")
        val procSlct = call.param("procSlct") ?: "n"
        val upDown = UpDown(upDowns.size + 1, me.memNo, ptrMemNo, procSlct, System.currentTimeMillis()).also { upDowns.add(it) }
        val matched = upDown.isUp && upDowns.any { it.memNo == ptrMemNo && it.ptrMemNo == me.memNo && it.isUp }
        ok(mapOf("resultCode" to if (matched) 2 else 1, "matchSlct" to if (matched) "y" else "n"))
    }
    backend.route("api/v2/upDown/restore/downV2") { call ->
        val me = call.member ?: return@route fail("-1", "not signed in")
        val ptrMemNo = call.int("ptrMemNo", 0)
        // A member who has blocked the asker is not brought back (-3, as a blocked restore answers).
        if (me.memNo in state.blockedBy(ptrMemNo)) return@route fail("-3", "blocked")
        val down = upDowns.lastOrNull { it.memNo == me.memNo && it.ptrMemNo == ptrMemNo && it.procSlct in setOf("n", "d") }
            ?: return@route fail("0", "no down to restore")
        upDowns.remove(down)
        ok(mapOf("restoreDownNo" to down.no))
    }

    backend.route("api/v2/like/badge/sel") { call ->
        val me = call.member
        val count = state.table<Like>("like").count { it.ptrMemNo == me?.memNo && !it.opened }
        mapOf("code" to 1, "description" to "success", "result" to mapOf("badgeCnt" to count))
    }
    backend.route("api/countryCodeList") { _ ->
        ok(state.members.values.map { it.nation }.filter { it.isNotEmpty() }.distinct().sorted().map {
            mapOf("code" to it, "name" to Locale("", it).getDisplayCountry(Locale.ENGLISH), "continent" to "")
        })
    }
}

/** The home filter: sex, country, age and distance (km), each only when the request gives it. */
private fun matches(body: JsonObject, m: Member, lat: Double?, lng: Double?): Boolean {
    val sexes = body.strings("memSex")
    val countries = body.strings("countryList")
    val minAge = body.double("minAge")?.toInt() ?: 0
    val maxAge = body.double("maxAge")?.toInt() ?: 0
    val distance = if (lat != null && lng != null) distanceKm(lat, lng, m.lat, m.lng) else null
    return (sexes.isEmpty() || m.sex in sexes) &&
        (countries.isEmpty() || m.nation in countries) &&
        (minAge <= 0 || m.age >= minAge) && (maxAge <= 0 || m.age <= maxAge) &&
        (distance == null || body.double("minDistance")?.let { distance >= it } != false) &&
        (distance == null || body.double("maxDistance")?.let { distance <= it } != false)
}

internal fun JsonObject.double(name: String): Double? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()

internal fun JsonObject.strings(name: String): List<String> =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()

internal fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

private fun BackendState.userList(members: List<Member>) = mapOf("cnt" to members.size, "list" to members.map {
    val place = residenceLocation(it)
    mapOf(
        "memNo" to it.memNo, "memNick" to it.nick, "gender" to it.sex, "age" to it.age,
        "countryCode" to it.nation, "country" to place["country"], "location" to place["location"], "introductionStr" to it.intro,
        "photoUrl" to it.profileImg, "photoThumbUrl" to it.profileImg, "latitude" to it.lat, "longitude" to it.lng,
    )
})

/** The card with what the member's own edits stored (ProfileService's profile): its introductions and its media. */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.withStored(stored: Map<String, Any?>): Map<String, Any?> =
    this + ("media" to stored["media"]) + ("profile" to (this["profile"] as Map<String, Any?> + ("introduces" to (stored["profile"] as Map<String, Any?>)["introduces"])))

/** A member as the v2 paths send it (MemberEntity) with its stored items (ProfileService's), its distance counted from the caller. */
internal fun BackendState.memberEntity(m: Member, caller: Member?): Map<String, Any?> {
    return mapOf(
        "memNo" to m.memNo, "gender" to m.sex, "nickName" to m.nick, "age" to m.age, "memLang" to "en",
        "residenceLocation" to residenceLocation(m),
        "profile" to profileItems(m, caller) + mapOf("introduceOriginal" to m.intro, "introduceTranslate" to m.intro,
            "introduceLanguage" to "en", "distance" to (caller?.let { distanceKm(it.lat, it.lng, m.lat, m.lng) } ?: 0.0),
            "introduces" to emptyList<Any>()),
        "media" to listOf(mapOf("id" to m.memNo, "url" to m.profileImg, "thumbnailUrl" to m.profileImg, "type" to "p",
            "representativeYn" to "y", "orderNumber" to 1)),
    )
}
