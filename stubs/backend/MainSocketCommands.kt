// Stand-in for the app's own API server: the commands its main socket sends a member (a "p2pMessage"
// event with a command and its data), from the backend's state: the like tab's badge when a like
// arrives, the message tab's badge (MessageRoutes), the sign-in of another device, the free amber,
// a logout the operator sends with its message; and the maintenance answer (HTTP 800).
package backend

import org.json.JSONObject

/** Sends [command] with [data] to every main socket of [memNo]. */
fun BackendState.command(memNo: Int, command: String, data: JSONObject = JSONObject()) =
    table<ChatSocket>("chatSocket").firstOrNull()?.push(memNo, "p2pMessage", JSONObject().put("command", command).put("data", data))

/** Member [from] likes member [to] (the launcher's `like`): stored as a sent like, and [to]'s like tab hears of it. */
fun Backend.like(from: Int, to: Int) = synchronized(state) {
    state.table<Like>("like").add(Like(from, to, "f", "", "", System.currentTimeMillis()))
    state.command(to, "likeTabBadge")
}

/** Another device signs in as [memNo] (the launcher's `signin`): its session replaces the member's, whose sockets hear lastLoginSuccess with that device. */
fun Backend.signInElsewhere(memNo: Int, deviceId: String) = synchronized(state) {
    state.signIn(state.members.getValue(memNo), deviceId)
    state.command(memNo, "lastLoginSuccess", JSONObject().put("deviceId", deviceId))
}

/** The operator signs [memNo] out with [contents] (the launcher's `signout`): its sessions end, and its socket hears logout (shown in a popup when there is a message). */
fun Backend.signOut(memNo: Int, contents: String) = synchronized(state) {
    state.sessions.values.removeAll { it == memNo }
    state.command(memNo, "logout", JSONObject().put("isPopup", contents.isNotEmpty()).put("contents", contents))
}

/** The daily free amber for [memNo] (the launcher's `freeamber`), once, as `api/v2/amber/give/free` gives it; the socket tells the new count. */
fun Backend.giveFreeAmber(memNo: Int) = synchronized(state) {
    val wallet = state.wallet(memNo)
    if (wallet.freeGiven) return@synchronized
    wallet.freeGiven = true
    wallet.amber += FREE_AMBER
    state.command(memNo, "freeAmber", JSONObject().put("title", "Free amber").put("conts", "$FREE_AMBER amber for today")
        .put("amberCount", wallet.amber))
}

/** The server goes into maintenance for one answer (the launcher's `inspection`): the next request is answered with HTTP 800. */
fun Backend.inspection() = synchronized(state) { state.table<String>("inspection").add("next") }
