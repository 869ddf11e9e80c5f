// Stand-in for the app's own API server: the profile map's paths of core_network.service.ProfileService
// (api/getMapLocData, api/getMapUserData). They answer from the members with a profile inside the
// camera's bounds, nearest to the profile's member (ptrMemNo) first. A member carries only a
// country here, so a cluster is one country (its location code is the country too) and the
// continent filter is left out. Twenty markers to a page; the message counts stay 0, since the
// messages are kept inside MessageRoutes.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun profileMapService(backend: Backend) {
    val state = backend.state

    fun Call.double(name: String) = param(name)?.toDoubleOrNull()

    /** The members inside the request's bounds (all of them without bounds), nearest to ptrMemNo first. */
    fun Call.membersInBounds(): List<Member> {
        val center = state.members[int("ptrMemNo", 0)]
        val swLat = double("swLat") ?: -90.0
        val neLat = double("neLat") ?: 90.0
        val swLng = double("swLng") ?: -180.0
        val neLng = double("neLng") ?: 180.0
        return state.members.values
            .filter { it.isProfile && !it.dormant && it.lat in swLat..neLat }
            // Bounds that cross the antimeridian have their west edge east of their east edge.
            .filter { if (swLng <= neLng) it.lng in swLng..neLng else it.lng >= swLng || it.lng <= neLng }
            .sortedBy { member -> center?.let { distanceKm(it, member) } ?: 0.0 }
    }

    // Clusters of the asked level ("d" continents, "a" countries, "b" locations): one per country.
    backend.route("api/getMapLocData") { call ->
        call.member ?: return@route fail("-1", "no session")
        call.membersInBounds().groupBy { it.nation }.map { (nation, members) ->
            mapOf("countryCode" to nation, "locationCode" to nation, "totCnt" to members.size,
                "latitude" to members.map { it.lat }.average(), "longitude" to members.map { it.lng }.average(),
                "continent" to null, "continentDetail" to null)
        }.let { ok(it) }
    }

    // Markers: "c" the members in the bounds, "d" a continent's (the bounds'), "a" a country's, "b" a location's.
    backend.route("api/getMapUserData") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val center = state.members[call.int("ptrMemNo", 0)]
        val country = call.param("countryCode").orEmpty().takeIf { call.param("type") in setOf("a", "b") && it.isNotEmpty() }
        val likes = state.table<Like>("like")
        val page = call.int("page", 1).coerceAtLeast(1)
        call.membersInBounds().filter { country == null || it.nation == country }
            .drop((page - 1) * 20).take(20)
            .map { m ->
                val match = likes.any { it.memNo == me.memNo && it.ptrMemNo == m.memNo } &&
                    likes.any { it.memNo == m.memNo && it.ptrMemNo == me.memNo }
                mapOf("memNo" to m.memNo, "memNick" to m.nick, "gender" to m.sex, "location" to m.nation,
                    "country" to m.nation, "photoUrl" to backend.url + m.profileImg,
                    "distance" to (center?.let { "%.0f".format(distanceKm(it, m)) } ?: ""),
                    "matchYn" to if (match) "y" else "n", "mySendMsgCnt" to 0, "myRcvMsgCnt" to 0,
                    "viewTotalCnt" to state.table<Visit>("visits").count { it.from == me.memNo && it.to == m.memNo },
                    "age" to m.age, "latitude" to m.lat, "longitude" to m.lng)
            }
            .let { ok(mapOf("list" to it)) }
    }
}
