// Stand-in for the app's own API server: a member's hidden (rest) state, under which the member still
// signs in (unlike a dormant one), and warnings, as the main screen's profile check reads them
// (api/getProfileCheck in CommonService.kt); un-hiding (api/v2/member/isRest) and a warning's
// acknowledgement (api/warnConfirm) change them. Made-up states are given with
// -Dbackend.checks=stubs/backend/seed-checks.json: a "restDate" holds that member hidden since it, a "warnReason" warned.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun accountCheckService(backend: Backend) {
    val state = backend.state
    val restDates = state.table<Pair<Int, String>>("restDates")
    val warnings = state.table<Pair<Int, String>>("warnings")
    System.getProperty("backend.checks")?.let { java.io.File(it) }?.takeIf { it.exists() }?.let { file ->
        com.google.gson.JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }.forEach { m ->
            val member = state.members[m["memNo"].asInt] ?: return@forEach
            m["restDate"]?.let { restDates.add(member.memNo to it.asString) }
            m["warnReason"]?.let { warnings.add(member.memNo to it.asString) }
        }
    }

    backend.route("api/v2/member/isRest") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        restDates.removeAll { it.first == member.memNo }
        if (call.param("restYn") == "y") restDates.add(member.memNo to java.time.LocalDate.now().toString())
        ok()
    }

    backend.route("api/warnConfirm") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        warnings.removeAll { it.first == member.memNo }
        ok()
    }
}
