// Stand-in for the app's own API server: the new-member paths of core_network.service.HistoryService.
// The list holds the other members with a profile, newest first, paged as asked, narrowed by the
// filter the member stored (gender, age, and distance from the member's location).
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A member's new-member filter; sex "a" takes both. */
data class NewMemberFilter(val memNo: Int, val sex: String, val minAge: Int, val maxAge: Int, val minDistance: Int, val maxDistance: Int)

/** Kilometres between two members' locations. */
fun distanceKm(a: Member, b: Member): Double {
    fun rad(d: Double) = Math.toRadians(d)
    val h = sin(rad(b.lat - a.lat) / 2).pow(2) + cos(rad(a.lat)) * cos(rad(b.lat)) * sin(rad(b.lng - a.lng) / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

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
            mapOf("memNo" to "${it.memNo}", "memNick" to it.nick, "gender" to it.sex, "age" to "${it.age}",
                "country" to it.nation, "countryCode" to it.nation, "photoUrl" to backend.url + it.profileImg,
                "photoCnt" to 1, "introductionStr" to it.intro, "insDate" to it.joinedAt)
        }
        ok(mapOf("cnt" to found.size, "list" to page, "filter" to mapOf(
            "srchMinAge" to (filter?.minAge ?: 18), "srchMaxAge" to (filter?.maxAge ?: 80),
            "srchMinDistance" to (filter?.minDistance ?: 100), "srchMaxDistance" to (filter?.maxDistance ?: 1000))))
    }
}
