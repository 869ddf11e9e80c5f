// Stand-in for the app's own API server: the map paths of core_network.service.MapService. The
// markers are the other members with a profile, narrowed by the gender and age the map's filter
// sends, nearest to the asking member first; a marker's priority is its rank. The app's location
// updates (CommonService's gps/update) move the asking member, so the map's distances follow them.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun mapService(backend: Backend) {
    val state = backend.state

    backend.route("api/v2/map/list") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val sexes = call.body.getAsJsonArray("memSex")?.map { it.asString }.orEmpty()
        val ages = call.int("minAge", 0)..call.int("maxAge", Int.MAX_VALUE)
        state.members.values
            .filter { it.memNo != me.memNo && it.isProfile && !it.dormant }
            .filter { (sexes.isEmpty() || "a" in sexes || it.sex in sexes) && it.age in ages }
            .sortedBy { distanceKm(me, it) }
            .mapIndexed { rank, it ->
                mapOf("memNo" to it.memNo, "gender" to it.sex, "relationship" to "", "photoUrl" to backend.url + it.profileImg,
                    "latitude" to it.lat, "longitude" to it.lng, "countryCode" to it.nation, "tier" to 0, "priority" to rank)
            }
            .let { ok(it) }
    }

    backend.route("api/v2/map/info") { call ->
        call.member ?: return@route fail("-1", "no session")
        val member = state.members[call.int("ptrMemNo", 0)] ?: return@route fail("0", "no member")
        // The introductions the member stored (profile edits) go with the map profile.
        val entity = state.memberEntity(member, call.member)
        @Suppress("UNCHECKED_CAST")
        ok(entity + ("profile" to (entity["profile"] as Map<String, Any?>) + ("introduces" to state.profileOf(member.memNo).introduces)))
    }

    backend.route("api/v2/gps/update") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val lat = call.param("gpsLatitude")?.toDoubleOrNull()
        val lng = call.param("gpsLongitude")?.toDoubleOrNull()
        if (lat == null || lng == null) return@route fail("0", "no location")
        me.lat = lat
        me.lng = lng
        ok()
    }

    backend.route("api/v2/mypage/check/profile") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        ok(mapOf("serviceUsableYn" to if (me.dormant) "n" else "y"))
    }
}
