// Stand-in for the app's message server (the routes of MsgService, MessageBoxService and
// MessageChatService) and for Tenor's GIF routes (GifService): it answers from the messages
// that the requests store in memory, one list shared by every member.
package backend

import org.json.JSONArray
import org.json.JSONObject

/**
 * Answers a message route for the member [me], or null when [path] is not one of them.
 * [member] gives a stored member's profile (memNo, nickName or memNick, gender, age, country...).
 * [gifs] are the GIFs the GIF routes list, each a JSON object with id, url, width and height.
 * Each stored message is pushed to its receiver's chat [socket] as a "glNewMessage" command.
 * [fileUrl] gives the address an uploaded file's name is served at.
 */
class MessageRoutes(
    private val member: (Int) -> JSONObject?,
    private val gifs: () -> List<JSONObject> = { emptyList() },
    private val socket: ChatSocket? = null,
    private val fileUrl: (String) -> String = { it },
    private val energyLack: (Int) -> Boolean = { false }, // the sender has no message energy left
    private val subscribed: (Int) -> Boolean = { false }, // the member holds a subscription
) {
    class Message(
        val msgNo: Int,
        val from: Int,
        val to: Int,
        val type: Int,
        val cont: String,
        val etc: JSONObject?,
        val insDate: Long,
        var read: Boolean = false,
        var deleted: Boolean = false,
    )

    private val messages = mutableListOf<Message>()
    private val hidden = mutableSetOf<Pair<Int, Int>>() // (member, partner) rooms taken off a box
    private val translate = mutableMapOf<Pair<Int, Int>, Boolean>()

    @Synchronized
    fun answer(path: String, body: JSONObject, me: Int): JSONObject? {
        val ptr = body.optInt("ptrMemNo")
        return when (path.trimStart('/')) {
            "api/getMsgBoxList" -> boxList(me, body)
            "api/msgDelete", "api/v2/msg/box/del" -> {
                // The box sends its checked partners as a list, which org.json writes as the list's text.
                val ptrs = body.optJSONArray("ptrMemNo") ?: runCatching { JSONArray(body.optString("ptrMemNo")) }.getOrNull()
                if (ptrs != null) (0 until ptrs.length()).forEach { hidden += me to ptrs.optInt(it) }
                else hidden += me to ptr
                ok()
            }
            "api/msgUserInfo" -> ok().put("result", partnerInfo(ptr))
            "api/getMsgList" -> msgList(me, ptr, body)
            "api/msgSingleDel", "api/v2/msg/del" -> {
                messages.filter { it.msgNo == body.optInt("msgNo") && it.from == me }.forEach { it.deleted = true }
                ok()
            }
            "api/msgReadUpd", "api/v2/msg/read" -> {
                messages.filter { it.from == ptr && it.to == me }.forEach { it.read = true }
                ok()
            }
            "api/msgTransSet" -> {
                translate[me to ptr] = body.optString("prtYn") == "y"
                ok()
            }
            "api/msgInsChk", "api/msgInsChkV1" -> insCheck(me, ptr)
            // A video chat request (msgSlct 4) asks for a subscription (-106) while the member holds none.
            "api/v2/msg/ins/chk" -> insCheck(me, ptr).takeIf { it.optString("code") != "1" || body.optInt("msgSlct") != VIDEO_CHAT || subscribed(me) }
                ?: JSONObject().put("code", "-106").put("description", "")
            "api/newMsgV1" -> {
                // The message room sends its fields as base64-encoded JSON in encData.
                val body = if (body.has("encData")) JSONObject(String(java.util.Base64.getMimeDecoder().decode(body.optString("encData")))) else body
                val ptr = body.optInt("ptrMemNo")
                val etc = JSONObject()
                listOf("gifUrl", "gifWidth", "gifHeight", "themeName", "fileName", "loadingId", "mediaPlayTime")
                    .filter { body.has(it) }.forEach { etc.put(it, body.get(it)) }
                val type = body.optInt("msgSlct", body.optInt("msgType"))
                // A voice message (type 9) is played from its uploaded file, for as long as the recording ran.
                if (type == VOICE) etc.put("mediaData", JSONObject().put("mediaUrl", fileUrl(body.optString("fileName")))
                    .put("mediaPlayTime", body.optString("mediaPlayTime")))
                // A photo is shown from its uploaded file; several photos' names come joined by "^^".
                val photos = body.optString("fileName").split("^^").filter { it.isNotEmpty() }.map(fileUrl)
                if (type == PHOTO) etc.put("photoUrl", photos.firstOrNull())
                if (type == PHOTO_GROUP) etc.put("multiPhotoDataUrl", JSONArray(photos.map { JSONObject().put("url", it) }))
                val msg = store(me, ptr, type, body.optString("msgCont"), etc)
                ok().put("result", JSONObject().put("sMsgNo", msg.msgNo.toString()).put("insDate", msg.insDate)
                    .put("status", if (member(ptr) == null) "0" else "1").put("msgEtc", etc).put("photoUrl", etc.optString("photoUrl")))
            }
            "api/v2/msg/box/list" -> boxPage(me, body)
            "api/v2/msg/user/info" -> ok().put("result", JSONObject().put("member", memberEntity(ptr)))
            "api/v2/msg/list" -> chatPage(me, ptr, body)
            "api/v2/msg/ins" -> {
                val sent = runCatching { JSONObject(body.optString("encData")) }.getOrNull() ?: return fail()
                val msg = store(me, sent.optInt("ptrMemNo"), sent.optInt("msgType"), sent.optString("msgCont"), sent.optJSONObject("msgEtc"))
                JSONObject().put("code", 1).put("result", JSONObject().put("msgNo", msg.msgNo).put("insDate", msg.insDate))
            }
            "featured", "search" -> gifList(body)
            // The message tab's badge: the messages sent to [me] that are still unread.
            "api/v2/msg/badge/sel" -> ok().put("result", JSONObject().put("cnt", messages.count { it.to == me && !it.read && !it.deleted }))
            // The app icon's badge (CommonService's app-badge): the same unread messages.
            "api/v2/push/app-badge" -> answer("api/v2/msg/badge/sel", body, me)
            else -> null
        }
    }

    /** The messages between [me] and [ptr], oldest first, without those [me] deleted. */
    fun room(me: Int, ptr: Int): List<Message> =
        messages.filter { (it.from == me && it.to == ptr) || (it.from == ptr && it.to == me) }

    private fun store(me: Int, ptr: Int, type: Int, cont: String, etc: JSONObject?): Message {
        hidden -= me to ptr
        hidden -= ptr to me
        val msg = Message(messages.size + 1, me, ptr, type, cont, etc, System.currentTimeMillis() / 1000)
        messages += msg
        val info = member(me) ?: JSONObject()
        socket?.push(ptr, "p2pMessage", JSONObject().put("command", "glNewMessage").put("data", JSONObject()
            .put("memNo", ptr).put("ptrMemNo", me).put("ptrMemNick", nick(info)).put("gender", info.optString("gender"))
            .put("msgNo", msg.msgNo).put("msgType", type).put("msgCont", cont).put("msgEtc", etc?.toString())
            .put("sendType", 0).put("insDate", msg.insDate).put("mediaCnt", 0)
            .put("country", info.optString("country")).put("countryCode", info.optString("countryCode"))
            .put("location", info.optString("location"))
            .put("noReadCnt", room(ptr, me).count { it.to == ptr && !it.read })
            .put("mySendMsgCnt", room(ptr, me).count { it.from == ptr }).put("myRcvMsgCnt", room(ptr, me).count { it.to == ptr })))
        socket?.push(ptr, "p2pMessage", JSONObject().put("command", "msgTabBadge")
            .put("data", JSONObject().put("cnt", messages.count { it.to == ptr && !it.read && !it.deleted })))
        return msg
    }

    /** One entry per partner, the latest message first: the partner, the last message and the unread count. */
    private fun rooms(me: Int): List<Pair<Int, List<Message>>> =
        messages.filter { it.from == me || it.to == me }
            .groupBy { if (it.from == me) it.to else it.from }
            .filterKeys { (me to it) !in hidden }
            .map { (ptr, list) -> ptr to list }
            .sortedByDescending { (_, list) -> list.last().msgNo }

    private fun boxList(me: Int, body: JSONObject): JSONObject {
        val all = rooms(me).filter { (_, list) -> body.optString("noReadYn") != "y" || list.any { it.to == me && !it.read } }
        val page = body.optInt("pageNo", 1).coerceAtLeast(1)
        val list = JSONArray()
        all.drop((page - 1) * BOX_PAGE).take(BOX_PAGE).forEach { (ptr, room) ->
            val last = room.last()
            val info = member(ptr) ?: JSONObject()
            list.put(JSONObject()
                .put("memNo", ptr).put("memNick", nick(info)).put("gender", info.optString("gender"))
                .put("country", info.optString("country")).put("countryCode", info.optString("countryCode"))
                .put("location", info.optString("location")).put("photoUrl", info.optString("photoUrl"))
                .put("msgType", last.type).put("lastMsg", if (last.deleted) "" else last.cont).put("lastMsgNo", last.msgNo)
                .put("lastMsgType", last.type).put("lastMsgDate", last.insDate)
                .put("noReadTotCnt", room.count { it.to == me && !it.read })
                .put("pfPhotoCnt", 0).put("pfVideoCnt", 0)
                .put("mySendMsgCnt", room.count { it.from == me }).put("myRcvMsgCnt", room.count { it.to == me })
                .put("isLogin", "n").put("matchYn", "n").put("hasVideoYn", "n")
                .put("msgTransPrtYn", if (translate[me to ptr] == true) "y" else "n").put("markCheck", 0).put("timezone", ""))
        }
        return ok().put("result", JSONObject().put("list", list).put("totalCnt", all.size))
    }

    /** The v2 box: lastMsgType 1 lists rooms whose last message [me] sent, 2 those [me] received, 0 all; pages count from 0. */
    private fun boxPage(me: Int, body: JSONObject): JSONObject {
        val pageTime = body.optLong("pageTime", Long.MAX_VALUE)
        val all = rooms(me).filter { (_, room) ->
            val last = room.last()
            last.insDate <= pageTime && when (body.optInt("lastMsgType")) {
                1 -> last.from == me
                2 -> last.to == me
                else -> true
            }
        }
        val size = body.optInt("pagePerCnt", 30).coerceAtLeast(1)
        val page = all.drop(body.optInt("pageNo") * size).take(size)
        val list = JSONArray()
        page.forEach { (ptr, room) ->
            val last = room.last()
            list.put(JSONObject().put("member", memberEntity(ptr)).put("msgNo", last.msgNo)
                .put("msgSendTypeNo", if (last.from == me) 1 else 0).put("msgTypeNo", last.type)
                .put("msgCont", if (last.deleted) "" else last.cont).put("lastMsgDate", last.insDate)
                .put("noReadTotCnt", room.count { it.to == me && !it.read })
                .put("mySendMsgCnt", room.count { it.from == me }).put("myRcvMsgCnt", room.count { it.to == me }))
        }
        val isLast = (body.optInt("pageNo") + 1) * size >= all.size
        return ok().put("result", JSONObject().put("cnt", all.size).put("isLastPage", isLast).put("list", list))
    }

    /** The old room list: the newest first, paged by pageNo (from 1) and pagePerCnt. */
    private fun msgList(me: Int, ptr: Int, body: JSONObject): JSONObject {
        val room = room(me, ptr).reversed()
        val size = body.optInt("pagePerCnt", 20).coerceAtLeast(1)
        val list = JSONArray()
        room.drop((body.optInt("pageNo", 1).coerceAtLeast(1) - 1) * size).take(size).forEach { m ->
            list.put(JSONObject().put("msgNo", m.msgNo.toString()).put("memNo", m.from.toString())
                .put("ptrMemNo", (if (m.from == me) m.to else m.from).toString())
                .put("readYn", if (m.read) "y" else "n").put("sendType", if (m.from == me) "1" else "0")
                .put("msgType", if (m.deleted) "99" else m.type.toString()).put("msgCont", m.cont)
                .put("insDate", m.insDate).put("msgEtc", m.etc ?: JSONObject()).put("photoUrl", m.etc?.optString("photoUrl").orEmpty()))
        }
        return ok().put("result", JSONObject().put("cnt", room.size).put("list", list))
    }

    /** The v2 room page: the newest first, pageNo from 1, pagePerCnt messages a page. */
    private fun chatPage(me: Int, ptr: Int, body: JSONObject): JSONObject {
        val room = room(me, ptr).reversed()
        val size = body.optInt("pagePerCnt", 50).coerceAtLeast(1)
        val list = JSONArray()
        room.drop((body.optInt("pageNo", 1).coerceAtLeast(1) - 1) * size).take(size).forEach { m ->
            list.put(JSONObject().put("msgNo", m.msgNo).put("memNo", m.from).put("ptrMemNo", if (m.from == me) m.to else m.from)
                .put("msgType", if (m.type == VIDEO) NEW_VIDEO else m.type).put("msgCont", m.cont).put("insDate", m.insDate)
                .put("readYn", if (m.read) "y" else "n").put("sendType", if (m.from == me) 1 else 0)
                .put("delYn", if (m.deleted) "y" else "n").put("msgLang", "").put("myMsgCont", "")
                .put("msgEtc", v2Etc(m.etc ?: JSONObject())))
        }
        return ok().put("result", JSONObject().put("cnt", room.size).put("list", list))
    }

    /**
     * A video message as the v2 room reads it: the list answers it as NewVideo (16, the room's MessageType) rather than
     * the view-based room's video code 2 it is stored with, and its mediaData's clip, thumbnail and length as msgEtc's
     * mediaUrl, mediaThumbUrl and mediaPlayTime (MessageChatEtcEntity's names).
     */
    private fun v2Etc(etc: JSONObject): JSONObject = etc.optJSONObject("mediaData")?.let { media ->
        JSONObject(etc.toString()).put("mediaUrl", media.optString("mediaUrl")).put("mediaThumbUrl", media.optString("mediaThumbUrl"))
            .put("mediaPlayTime", media.optString("videoPlayTime"))
    } ?: etc

    /** A message may go to another stored member only; no subscription is ever held; -16: no message energy left. */
    private fun insCheck(me: Int, ptr: Int): JSONObject =
        if (member(ptr) == null || ptr == me) fail()
        else ok().put("result", JSONObject().put("rtnCode", if (energyLack(me)) -16 else 1).put("amberCnt", 0).put("subscribeYn", "n").put("nationFreeYn", "n"))

    private fun partnerInfo(ptr: Int): JSONObject {
        val info = member(ptr) ?: JSONObject()
        return JSONObject().put("memNo", ptr.toString()).put("memNick", nick(info)).put("gender", info.optString("gender"))
            .put("age", info.optString("age")).put("country", info.optString("country"))
            .put("countryCode", info.optString("countryCode")).put("location", info.optString("location"))
            .put("photoUrl", info.optString("photoUrl")).put("status", if (member(ptr) == null) "-2" else "1")
    }

    private fun memberEntity(ptr: Int): JSONObject {
        val info = member(ptr) ?: JSONObject()
        return JSONObject().put("memNo", ptr).put("nickName", nick(info)).put("gender", info.optString("gender"))
            .put("age", info.optInt("age")).put("residenceLocation", JSONObject().put("country", info.optString("country"))
                .put("countryCode", info.optString("countryCode")).put("location", info.optString("location"))
                .put("timezone", info.optJSONObject("residence")?.optString("timezone"))
                .put("weather", info.optJSONObject("residence")?.optJSONObject("weather")))
    }

    /** Tenor's list: the GIFs whose id holds the query q, from position pos, limit at a time. */
    private fun gifList(query: JSONObject): JSONObject {
        // Tenor's search matches a GIF by its content and tags, but this stub keeps only the
        // stored GIFs whose id contains q. It applies that filter to the featured path too, where
        // Tenor's featured list takes no query.
        val all = gifs().filter { it.optString("id").contains(query.optString("q"), ignoreCase = true) }
        val from = query.optString("pos").toIntOrNull() ?: 0
        val limit = query.optInt("limit", 40).coerceAtLeast(1)
        val results = JSONArray()
        all.drop(from).take(limit).forEach { gif ->
            val format = JSONObject().put("url", gif.optString("url"))
                .put("dims", JSONArray().put(gif.optInt("width", 1)).put(gif.optInt("height", 1)))
            // Tenor gives each result many media formats of different sizes, but this stub gives
            // only tinygif and mediumgif, and both carry the same URL and dimensions.
            results.put(JSONObject().put("id", gif.optString("id"))
                .put("media_formats", JSONObject().put("tinygif", format).put("mediumgif", format)))
        }
        val next = if (from + limit < all.size) (from + limit).toString() else ""
        return JSONObject().put("results", results).put("next", next)
    }

    private fun nick(info: JSONObject) = info.optString("nickName", info.optString("memNick"))
    private fun ok() = JSONObject().put("code", "1").put("description", "")
    private fun fail() = JSONObject().put("code", "0").put("description", "")

    companion object {
        const val BOX_PAGE = 20
        const val VOICE = 9
        const val PHOTO = 1
        const val PHOTO_GROUP = 3
        const val VIDEO_CHAT = 4
        const val VIDEO = 2 // the view-based room's video message (MsgItemListAdapter's "2")
        const val NEW_VIDEO = 16 // the v2 room's (MessageType.NewVideo)
    }
}
