// Stand-in for the app's own API server: the paths of core_network.service.CommonService that the
// start and the session use.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.zaldebex.global.common_model.ArgumentsData

fun commonService(backend: Backend) {
    val state = backend.state

    backend.route("api/getArgs") { ok(ArgumentsData()) }
    backend.route("api/checkMyIp") { call -> ok(call.request.requestUrl?.host) }
    // This server, by its name and by its loopback address: the server switch picks between them.
    backend.route("api/getServerList") {
        ok(listOf(backend.serverInfo().copy(serverName = "local"),
            backend.serverInfo("http://127.0.0.1:${backend.server.port}").copy(serverName = "loopback")))
    }

    backend.route("api/autoLogin") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val token = state.sessions.entries.first { it.value == member.memNo }.key
        ok(mapOf("memNo" to "${member.memNo}", "memId" to member.memId, "sessKey" to token,
            "firstYn" to "N", "restFlag" to member.dormant))
    }

    backend.route("api/setDeviceToken") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        state.table<Pair<Int, String>>("deviceTokens").add(member.memNo to call.param("token").orEmpty())
        ok()
    }

    // Admin members given with -Dbackend.admins=103,104.
    System.getProperty("backend.admins")?.split(",")?.forEach { no -> no.trim().toIntOrNull()?.let { state.members[it]?.userType = "admin" } }

    // The signed-in member's own record (or the member a memNo names), as MemberEntity under result.member.
    backend.route("api/v2/member/getMemberInfo") { call ->
        val member = call.param("memNo")?.toIntOrNull()?.let { state.members[it] } ?: call.member
            ?: return@route fail("-1", "no session")
        // The access record holds the member's session device; the state keeps no other access field.
        ok(mapOf("member" to state.memberJson(member, call.member) + ("userType" to member.userType), "access" to mapOf("smtpId" to member.deviceId)))
    }

    // HomeService's profile check: the member's rest state, the violations and the warning stored against it (none unless a test
    // or -Dbackend.checks stores one: AccountCheckService.kt).
    // The members whose home shows its service coach mark: -Dbackend.coachmarks=103,... (none without it).
    val coachMarked = System.getProperty("backend.coachmarks").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }.toMutableSet()
    backend.route("api/getProfileCheck") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val warning = state.table<Pair<Int, String>>("warnings").lastOrNull { it.first == member.memNo }
        val hidden = state.table<Pair<Int, String>>("restDates").lastOrNull { it.first == member.memNo }
        ok(mapOf("restYn" to if (member.dormant || hidden != null) "y" else "n", "restDate" to hidden?.second.orEmpty(),
            "violation" to state.table<Pair<Int, String>>("violations").filter { it.first == member.memNo }.map { it.second },
            "warnData" to mapOf("memNo" to "${member.memNo}", "isWarn" to (warning != null), "warnReason" to warning?.second.orEmpty()),
            "homeServiceCoachMark" to (member.memNo in coachMarked)))
    }
}
