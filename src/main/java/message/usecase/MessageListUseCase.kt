/*
 * Turns one page of chat history from the message repository into the display list the chat screen
 * uses, wrapped in ResultState. Pending resend messages go first. Each server message is then
 * converted into a concrete item by its msgType, with day separators inserted where the date
 * changes. On the final page a date row and a profile row close the list, while an empty
 * conversation gets a no-message row and a profile row instead. Loading is emitted before the
 * request and Finish after it, even after an error.
 */
package message.usecase

import app.repository.MessageService
import com.google.gson.GsonBuilder
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgItemData.DateItem
import com.zaldebex.global.common_model.message.MsgItemData.DeletedItem
import com.zaldebex.global.common_model.message.MsgItemData.GifItem
import com.zaldebex.global.common_model.message.MsgItemData.NoMessageItem
import com.zaldebex.global.common_model.message.MsgItemData.PhotoGroupItem
import com.zaldebex.global.common_model.message.MsgItemData.PhotoItem
import com.zaldebex.global.common_model.message.MsgItemData.ProfileItem
import com.zaldebex.global.common_model.message.MsgItemData.TextItem
import com.zaldebex.global.common_model.message.MsgItemData.ThemeItem
import com.zaldebex.global.common_model.message.MsgItemData.VideoCallItem
import com.zaldebex.global.common_model.message.MsgItemData.VideoItem
import com.zaldebex.global.common_model.message.MsgItemData.VoiceItem
import com.zaldebex.global.common_model.message.MsgListData
import com.zaldebex.global.common_model.message.ResendMsgData
import com.zaldebex.global.common_model.message.SendMsgGroupPhotoData
import com.zaldebex.global.common_model.message.VideoData
import com.zaldebex.global.common_model.message.VoiceData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.DateUtils
import com.zaldebex.global.common_util.extension.getJsonArrayAs
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject

/**
 * - 채팅 메시지 로딩과 관련된 비즈니스 로직을 담당하는 UseCase 클래스
 */
class MessageListUseCase(
    private val msgRepository: MessageService
) {
    /**
     * offset and limit only decide whether this page is the last. When non-empty, prevItemDate
     * stands in as the preceding date for the first message, so a separator can fall between
     * pages.
     */
    fun loadMessageList(
        apiParam: RequestBody,
        prevItemDate: String,
        offset: Int,
        limit: Int,
        resendMsgList: List<ResendMsgData>
    ): Flow<ResultState<Pair<Boolean, MsgListData>>> {
        // Any exception thrown while mapping, such as a JSON parse failure in one message, ends
        // the whole page as ResultState.Error(e) through the catch below, and no partial list is
        // emitted.
        return msgRepository.getMsgList(apiParam)
            .map { response ->
                if (response.code != "0") {
                    // True when this page reaches the server total. For example, offset 40, limit
                    // 20 and cnt 55 give 60 >= 55, so the closing rows are added.
                    val onload = (offset + limit) >= response.result.cnt
                    val list = mutableListOf<MsgItemData>()
                    // Stays "0" for an empty conversation. Otherwise it takes the msgNo of the
                    // first server item, never a resend item.
                    var lastMsgNo = "0"

                    if (response.result.cnt != 0) {
                        if (resendMsgList.isNotEmpty()) {
                            // Resend messages are shown as failed text items (errorYn "y") stamped
                            // with the current Unix time. They are added only when the server
                            // count is non-zero.
                            list.addAll(resendMsgList.map {
                                TextItem(
                                    msgCont = it.msgCont,
                                    msgType = "1",
                                    errorYn = "y",
                                    resendId = it.resendId,
                                    insDate = DateUtils.currentUnixSeconds(),
                                )
                            })
                        }
                        // A base item is serialized and read back as its concrete subtype, which
                        // copies every shared field, nulls included, into the new object.
                        response.result.list.forEachIndexed { i, baseMsgItemData ->
                            val gson = GsonBuilder()
                                .serializeNulls()
                                .create()
                            val date = convertTimeStamp(
                                baseMsgItemData.insDate,
                                "dd-MM-yyyy"
                            )
                            // If resend items exist, the list is not empty, so prevItemDate is
                            // ignored. If both the list and prevItemDate are empty, latestDate is
                            // null and no separator is added.
                            val latestDate: String? = if (list.isEmpty() && prevItemDate.isNotEmpty()) {
                                prevItemDate
                            } else {
                                list.filterIsInstance<MsgItemData.BaseMsgItemData>()
                                    .lastOrNull()?.date
                            }
                            if (latestDate != null && latestDate != date) {
                                // The separator carries the earlier item's date, so it closes the
                                // preceding day's group. For example, items from day A and then
                                // day B give A items, DateItem(A), B items.
                                list.add(DateItem(date = latestDate))
                            }
                            val item = when (baseMsgItemData.msgType) {
                                "0" -> {  //일반메시지
                                    gson.fromJson(gson.toJson(baseMsgItemData), TextItem::class.java)
                                }
                                "1" -> {  //일반 사진
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        PhotoItem::class.java
                                    )
                                }
                                "2" -> {  //비디오
                                    // The interpolation turns a missing msgEtc or mediaData into
                                    // the text "null", which Gson reads as a null videoData
                                    // instead of failing; the voice branch behaves the same.
                                    gson.fromJson(gson.toJson(baseMsgItemData), VideoItem::class.java).apply {
                                        videoData = gson.fromJson(
                                            "${baseMsgItemData.msgEtc?.getAsJsonObject("mediaData")}",
                                            VideoData::class.java
                                        )
                                    }
                                }
                                "3" -> {  //그룹 사진
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        PhotoGroupItem::class.java
                                    ).apply {
                                        // A null url becomes an empty string, so positions stay
                                        // aligned. A null array lookup gives an empty list.
                                        photoUrlList = baseMsgItemData.msgEtc?.getJsonArrayAs(
                                            "multiPhotoDataUrl",
                                            Array<SendMsgGroupPhotoData>::class.java
                                        )?.map {
                                            it.url ?: ""
                                        } ?: emptyList()
                                    }
                                }
                                "4", "5", "6", "7", "8" -> {  //영상/음성통화
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        VideoCallItem::class.java
                                    ).apply {
                                        // getString throws when useTime is missing, and JSONObject
                                        // throws on a null msgEtc, failing the whole page.
                                        useTime =
                                            JSONObject("${baseMsgItemData.msgEtc}").getString("useTime")
                                    }
                                }
                                "9" -> {  //보이스
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        VoiceItem::class.java
                                    ).apply {
                                        voiceData = gson.fromJson(
                                            "${baseMsgItemData.msgEtc?.getAsJsonObject("mediaData")}",
                                            VoiceData::class.java
                                        )
                                    }
                                }
                                "10" -> {  // GIF
                                    val gifInfo =
                                        JSONObject("${baseMsgItemData.msgEtc}")
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        GifItem::class.java
                                    ).apply {
                                        // Missing keys fall back to an empty URL and a 1×1 size,
                                        // but an unparseable msgEtc still throws at the JSONObject
                                        // above.
                                        gifUrl = gifInfo.optString("gifUrl","")
                                        gifWidth = gifInfo.optInt("gifWidth", 1)
                                        gifHeight = gifInfo.optInt("gifHeight", 1)
                                    }
                                }
                                "11" -> {  //이모지테마
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        ThemeItem::class.java
                                    ).apply {
                                        themeName =
                                            JSONObject("${baseMsgItemData.msgEtc}").getString("themeName")
                                    }
                                }
                                "12" -> {
                                    gson.fromJson(gson.toJson(baseMsgItemData), TextItem::class.java)
                                }
                                "99" -> {  //삭제된메시지
                                    gson.fromJson(
                                        gson.toJson(baseMsgItemData),
                                        DeletedItem::class.java
                                    )
                                }
                                else -> {
                                    gson.fromJson(gson.toJson(baseMsgItemData), TextItem::class.java)
                                }
                            }
                            if (i == 0) lastMsgNo = item.msgNo
                            list.add(item)
                        }
                        if (onload) { // 상단 item 추가
                            // 마지막 메시지 아이템의 날짜를 찾음
                            val lastDateItem = list.last { it is MsgItemData.BaseMsgItemData }
                            // The loop only adds a separator when the date changes, so the last
                            // day group is closed here before ProfileItem.
                            val lastDate = (lastDateItem as MsgItemData.BaseMsgItemData).date
                            list.add(DateItem(date = lastDate))
                            list.add(ProfileItem)
                        }
                    } else {
                        // With cnt 0, resend items are skipped as well.
                        list.add(NoMessageItem)
                        list.add(ProfileItem)
                    }
                    ResultState.Success(Pair(onload, MsgListData(lastMsgNo, list)))
                } else {
                    // A response code of "0" is reported as an error with no throwable attached.
                    ResultState.Error()
                }
            }
            .onStart { emit(ResultState.Loading) }
            .catch { e -> emit(ResultState.Error(e)) }
            .onCompletion { emit(ResultState.Finish) }
    }
}
