/*
 * Fetches the video chat log for one partner and turns it into a display list in which a date
 * header comes before each run of entries on the same day. Each response entry is copied into a
 * LogItem through a Gson round trip. The copy is then stamped with the partner's number, nickname,
 * gender, age and photo from the passed-in item.
 */
package app.like

import app.api.LikeVisitApi
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.VideoChatLogItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import okhttp3.RequestBody

class VideoChatLogUseCase(private val repository: LikeVisitApi) {

    suspend fun execute(apiParam: RequestBody, userItem: VideoChatLogItemData.LogItem): List<VideoChatLogItemData> {
        val videoChatLogList = repository.getVideoChatLogList(apiParam)

        // 데이터 가공
        val videoChatLog = mutableListOf<VideoChatLogItemData>()
        // A code of "0" returns an empty list; any other code is processed in response order.
        if(videoChatLogList.code != "0") {
            val gson = GsonBuilder().serializeNulls().create()
            var prevItemDate = ""
            videoChatLogList.result.forEachIndexed { idx, result ->
                // 날짜 아이템 추가
                val currentItemDate = convertTimeStamp(result.updDate, "dd-MM-yyyy")
                // Consecutive entries with the same formatted date share one header: two entries
                // on day A then one on day B give header A, entry, entry, header B, entry.
                if (prevItemDate != currentItemDate) {
                    videoChatLog.add(VideoChatLogItemData.DateItem(currentItemDate))
                }
                // 사용자 아이템 추가
                val json = gson.toJson(result)
                // Serializing the entry and parsing it back as LogItem copies its same-named
                // fields; serializeNulls keeps null fields in the JSON.
                val tmp = gson.fromJson(json, VideoChatLogItemData.LogItem::class.java)
                tmp.ptrMemNo = userItem.ptrMemNo
                tmp.memNick = userItem.memNick
                tmp.gender = userItem.gender
                tmp.memAge = userItem.memAge
                tmp.photoUrl = userItem.photoUrl
                videoChatLog.add(tmp)

                // 현재 아이템 날짜 저장
                prevItemDate = convertTimeStamp(result.updDate, "dd-MM-yyyy")
            }
        }

        return videoChatLog
    }
}
