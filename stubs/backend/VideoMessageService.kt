// Stand-in for the app's own video message upload (the message room's SendVideoMessageJob): a room's request for the
// video server data (uploadPost/msg/mp4/jpeg with pMemNo, loadingId, mediaPlayTime and the sender's apiKey) is kept
// as the sender's video message; once the upload path has stored both its clip and its thumbnail, the message
// (type 2, its media URLs and play time) is stored in the room and pushed as a sent message is, to the sender as well.
package backend

import org.json.JSONObject

class VideoMessage(val from: Int, val to: Int, val loadingId: String, val playTime: String, val video: String, val image: String)

/** The video server data [names] (the clip's and the thumbnail's) handed out for a room's video message. */
fun Backend.videoMessageAsked(call: Call, names: Pair<String, String>) {
    val from = call.member?.memNo ?: call.param("apiKey")?.let { state.sessions[it] } ?: return
    val to = call.int("pMemNo", 0).takeIf { it > 0 } ?: return
    state.table<VideoMessage>("videoMessages") +=
        VideoMessage(from, to, call.param("loadingId").orEmpty(), call.param("mediaPlayTime").orEmpty(), names.first, names.second)
}

/** After an upload: each video message whose clip and thumbnail are both stored is sent. */
fun Backend.videoMessageUploaded() {
    val stored = state.table<StoredFile>("files").map { it.key }.toSet()
    val done = state.table<VideoMessage>("videoMessages").filter { it.video in stored && it.image in stored }
    state.table<VideoMessage>("videoMessages").removeAll(done)
    done.forEach { v ->
        val media = JSONObject().put("mediaUrl", "$url/files/${v.video}").put("mediaThumbUrl", "$url/files/${v.image}")
            .put("videoPlayTime", v.playTime)
        val etc = JSONObject().put("loadingId", v.loadingId).put("mediaData", media)
        val sent = state.table<MessageRoutes>("messageRoutes").single().answer("api/v2/msg/ins", JSONObject().put("encData", JSONObject()
            .put("ptrMemNo", v.to).put("msgType", 2).put("msgCont", "[Video]")
            .put("msgEtc", etc).toString()), v.from)?.optJSONObject("result") ?: return@forEach
        // The message is the server's, so the sender's own main socket hears of it too (its room then shows it).
        val partner = state.members[v.to]
        state.command(v.from, "glNewMessage", JSONObject().put("memNo", v.from).put("ptrMemNo", v.to).put("msgNo", sent.optInt("msgNo"))
            .put("ptrMemNick", partner?.nick.orEmpty()).put("gender", partner?.sex.orEmpty())
            .put("msgType", 2).put("msgCont", "[Video]").put("msgEtc", etc.toString()).put("sendType", 1).put("insDate", sent.optLong("insDate")))
    }
}
