// Stand-in for the app's own API server: CommonService's api/getMemStatus, the partner's member
// status that the message, history and profile screens check before they open a partner: "1" for a
// member who is there and not resting, else a failed check ("0"), as PtrStatusData reads it.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok

fun memberStatusService(backend: Backend) {
    backend.route("api/getMemStatus") { call ->
        val partner = backend.state.members[call.int("ptrMemNo", 0)]
        if (partner != null && !partner.dormant) ok() else fail("0", "partner unavailable")
    }
}
