// Stand-in for the app's own API server: the member-status paths.
// - api/v2/member/isMemStatus (ProfileService's checkMemberStatus and getMemberStatus): "1" while the member
//   named by ptrMemNo (or, without one, the caller) is stored and neither of the two has blocked the other;
//   else "-2" (not stored), "-3" (the caller blocked the member) or "-4" (the member blocked the caller).
// - CommonService's api/getMemStatus, the partner's member status that the message, history and profile
//   screens check before they open a partner: "1" for a member who is there and not resting, else a failed
//   check ("0"), as PtrStatusData reads it.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun memberStatusService(backend: Backend) {
    val state = backend.state
    backend.route("api/v2/member/isMemStatus") { call ->
        val me = call.member ?: return@route fail("-1", "no session")
        val memNo = call.int("ptrMemNo", me.memNo)
        when {
            memNo !in state.members -> fail("-2", "member left") // the recipient is gone
            memNo in state.blockedBy(me.memNo) -> fail("-3", "member blocked") // I blocked the recipient
            me.memNo in state.blockedBy(memNo) -> fail("-4", "blocked by member") // the recipient blocked me
            else -> ok()
        }
    }
    backend.route("api/getMemStatus") { call ->
        val partner = backend.state.members[call.int("ptrMemNo", 0)]
        if (partner != null && !partner.dormant) ok() else fail("0", "partner unavailable")
    }
}
