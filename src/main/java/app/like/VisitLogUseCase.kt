/*
 * Fetches one partner's visit log and builds a list in which a date header comes before each run
 * of entries sharing an insDate day. Each entry is copied into a LogItem through a Gson round
 * trip. The copy is then given the partner's number, nickname, gender, age and photo from the
 * passed-in item.
 */
package app.like

import app.api.LikeVisitApi
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.history.VisitLogItemData
import com.zaldebex.global.common_model.util.convertTimeStamp
import okhttp3.RequestBody

// ----------------------------- [ visit ]_ 방문 이력 리스트 조회 -------------------------------

class VisitLogUseCase(private val repository: LikeVisitApi) {

    suspend fun execute(apiParam: RequestBody, userItem: VisitLogItemData.LogItem): List<VisitLogItemData> {
        val visitLogList = repository.getVisitLogList(apiParam)

        // 데이터 가공
        val visitLog = mutableListOf<VisitLogItemData>()
        // Code "0" returns an empty list; other codes are processed in response order.
        if(visitLogList.code != "0") {
            val gson = GsonBuilder().serializeNulls().create()
            var prevItemDate = ""
            visitLogList.result.forEachIndexed { idx, data ->
                // 날짜 아이템 추가
                val currentItemDate = convertTimeStamp(data.insDate, "dd-MM-yyyy")
                // Consecutive entries with the same dd-MM-yyyy insDate share one header: entries
                // on days A, A, B give header A, entry, entry, header B, entry.
                if (prevItemDate != currentItemDate) {
                    visitLog.add(VisitLogItemData.DateItem(currentItemDate))
                }
                // 사용자 아이템 추가
                val json = gson.toJson(data)
                // Serializing the entry and parsing it back as LogItem copies its same-named
                // fields; serializeNulls keeps nulls in the JSON.
                val tmp = gson.fromJson(json, VisitLogItemData.LogItem::class.java)
                tmp.ptrMemNo = userItem.ptrMemNo
                tmp.memNick = userItem.memNick
                tmp.gender = userItem.gender
                tmp.memAge = userItem.memAge
                tmp.photoUrl = userItem.photoUrl
                visitLog.add(tmp)
                // 현재 아이템 날짜 저장
                prevItemDate = convertTimeStamp(data.insDate, "dd-MM-yyyy")
            }
        }

        return visitLog
    }
}
