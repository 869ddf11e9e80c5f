// Stand-in for the app's own API server: api/v2/member/isMemStatus (ProfileService's checkMemberStatus
// and getMemberStatus). It answers "1" while the member named by ptrMemNo (or, without one, the caller)
// is stored and neither of the two has blocked the other, "0" otherwise.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun memberStatusService(backend: Backend) {
    val state = backend.state
    backend.route("api/v2/member/isMemStatus") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val memNo = call.int("ptrMemNo", me.memNo)
        val blocked = memNo in state.blockedBy(me.memNo) || me.memNo in state.blockedBy(memNo)
        if (memNo in state.members && !blocked) ok() else fail("0", "member unavailable")
    }
}
