// Stand-in for the app's own API server: CommonService's stay-time report (api/v2/stay/ins), which the
// main screen sends when it goes to the background. Each report is kept with its member in the
// "stayTimes" table; the app clears its stored times once the answer's code is "1".
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.google.gson.JsonObject

fun stayTimeService(backend: Backend) {
    backend.route("api/v2/stay/ins") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        backend.state.table<Pair<Int, JsonObject>>("stayTimes").add(member.memNo to call.body)
        ok()
    }
}
