// Stand-in for the app's own API server: the message box's up list (MsgService's api/getSwipeMemProc
// and api/updSwipeMemNoread). The list is the members the caller sent an up, newest first, paged
// as asked; a member who sent an up back is a match ("m"), unread until the box reports it read.
package backend

import backend.Backend.Companion.ok

/** A match [memNo] has seen in the up list. */
data class UpListRead(val memNo: Int, val ptrMemNo: Int)

fun upListService(backend: Backend) {
    val state = backend.state
    val upDowns = state.table<UpDown>("upDown")
    val read = state.table<UpListRead>("upListRead")

    fun isMatch(me: Int, ptr: Int) = upDowns.any { it.memNo == ptr && it.ptrMemNo == me && it.isUp }

    fun ups(me: Int) = upDowns.filter { it.memNo == me && it.isUp }.map { it.ptrMemNo }.distinct().reversed()
        .mapNotNull { state.members[it] }

    backend.route("api/getSwipeMemProc") { call ->
        val me = call.member?.memNo ?: 0
        val page = call.int("pageNo", 1)
        val size = call.int("pagePerCnt", 10)
        val all = ups(me)
        val list = all.drop((page - 1) * size).take(size).map { m ->
            mapOf("memNo" to m.memNo, "memNick" to m.nick, "photoUrl" to m.profileImg, "photoBlurUrl" to m.profileImg,
                "procSlct" to if (isMatch(me, m.memNo)) "m" else "u")
        }
        val unread = all.count { isMatch(me, it.memNo) && UpListRead(me, it.memNo) !in read }
        ok(mapOf("list" to list, "totalCnt" to all.size, "noreadCnt" to unread, "atpayYn" to "n"))
    }
    backend.route("api/updSwipeMemNoread") { call ->
        val me = call.member?.memNo ?: 0
        ups(me).filter { isMatch(me, it.memNo) }.map { UpListRead(me, it.memNo) }.filter { it !in read }.forEach { read.add(it) }
        ok()
    }
}
