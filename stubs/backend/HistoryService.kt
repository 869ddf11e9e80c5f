// Stand-in for the app's own API server: the new-member paths of core_network.service.HistoryService.
// The list holds the other members with a profile, newest first, paged as asked, narrowed by the
// filter the member stored (gender, age, and distance from the member's location).
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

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
            mapOf("memNo" to "${it.memNo}", "memNick" to it.nick, "gender" to it.sex, "age" to "${it.age}",
                "country" to it.nation, "countryCode" to it.nation, "photoUrl" to backend.url + it.profileImg,
                "photoCnt" to 1, "introductionStr" to it.intro, "insDate" to it.joinedAt)
        }
        ok(mapOf("cnt" to found.size, "list" to page, "filter" to mapOf(
            "srchMinAge" to (filter?.minAge ?: 18), "srchMaxAge" to (filter?.maxAge ?: 80),
            "srchMinDistance" to (filter?.minDistance ?: 100), "srchMaxDistance" to (filter?.maxDistance ?: 1000))))
    }
}
