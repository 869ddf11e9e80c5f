// Stand-in for the app's own API server: CommonService's share reports (`api/appShareIns`): each
// share a member starts is stored with the shared member, its kind ("a" the app, "b" a profile) and type.
package backend

class Share(val memNo: Int, val ptrMemNo: Int, val ptrMemSex: String, val shareSlct: String, val shareType: Int)

fun appShareService(backend: Backend) {
    backend.route("api/appShareIns") { call ->
        val me = call.member ?: return@route Backend.fail("-1", "no session")
        backend.state.table<Share>("shares").add(Share(me.memNo, call.int("ptrMemNo", 0), call.param("ptrMemSex").orEmpty(),
            call.param("shareSlct").orEmpty(), call.int("shareType", 0)))
        Backend.ok()
    }
}
