/*
 * Turns the message service's send flow into a stream of UI states for one outgoing message. Each
 * response becomes either an error that carries the original item, or a success that carries an
 * updated item. For a success, a per-type branch copies in fields the server returned, such as
 * photo URLs, the loading id and voice media data. Shared fields such as message number and date
 * are then filled in. The stream emits Loading first and turns exceptions from the service or from
 * mapping into an error with the original item. Finish is emitted at the end.
 */
package message.usecase

import app.repository.MessageService
import config.MsgConstants
import com.google.gson.Gson
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.SendMsgData
import com.zaldebex.global.common_model.message.SendMsgGroupPhotoData
import com.zaldebex.global.common_model.message.VoiceData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.getJsonArrayAs
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SendMsgUseCase(
    private val msgRepository: MessageService,
) {
    fun sendMsgWithState(
        apiParam: RequestBody,
        msgItemData: MsgItemData.BaseMsgItemData
    ): Flow<ResultState<SendMsgData>> {
        val sendMsgFlow = msgRepository.sendMsg(apiParam)
        // 보낸 메세지 Data 세팅 후 baseMsg 업데이트
        return sendMsgFlow
            .map { sMsgBaseData ->
                // 실패시
                if (sMsgBaseData.code == "0" || sMsgBaseData.code == null) {
                    // A code of "0" or a missing code counts as failure. The item goes back
                    // untouched with status "0", and none of the shared fields below are set.
                    return@map ResultState.ErrorWithData(
                        Throwable("responseError"),
                        SendMsgData(PtrStatusData("0"), msgItemData)
                    )
                } else {
                    // 성공시
                    val updatedItemData = when (msgItemData) {
                        is MsgItemData.GifItem ->
                            msgItemData.copy()

                        is MsgItemData.PhotoGroupItem ->
                            msgItemData.copy(
                                loadingId = sMsgBaseData.result?.msgEtc?.get("loadingId")?.asString
                                    ?: "",
                                photoUrlList = sMsgBaseData.result?.msgEtc?.getJsonArrayAs(
                                    "multiPhotoDataUrl",
                                    Array<SendMsgGroupPhotoData>::class.java
                                )?.map {
                                    // A photo entry with no URL becomes an empty string, so the
                                    // list keeps one slot per entry. A missing msgEtc or array
                                    // gives an empty list.
                                    it.url ?: ""
                                } ?: emptyList()
                            )

                        is MsgItemData.PhotoItem ->
                            msgItemData.copy(
                                photoUrl = sMsgBaseData.result?.photoUrl ?: ""
                            )

                        is MsgItemData.ThemeItem ->
                            msgItemData.copy()

                        is MsgItemData.VoiceItem -> {
                            // mediaData 키
                            val mediaData = Gson().fromJson(
                                sMsgBaseData.result?.msgEtc?.getAsJsonObject("mediaData").toString(),
                                VoiceData::class.java
                            )
                            // When msgEtc or its mediaData object is absent, the text handed to
                            // Gson is "null". A parse exception thrown here ends the map step and
                            // is handled by the catch operator below.
                            msgItemData.copy().apply {
                                // mediaData 데이터 세팅
                                voiceData = mediaData
                            }
                        }

                        is MsgItemData.TextItem ->
                            msgItemData.copy()

                        else -> msgItemData
                    }

                    // 공통 필드 업데이트
                    updatedItemData.apply {
                        // For items that fall to the else branch, these assignments change the
                        // caller's own msgItemData object. A missing result leaves msgNo empty and
                        // insDate at 0.
                        msgNo = sMsgBaseData.result?.sMsgNo ?: ""
                        insDate = sMsgBaseData.result?.insDate ?: 0L
                        resendId = ""
                        errorYn = "n"

                        // Text 메세지의 경우 MsgConstants에서 원본 데이터 복원 후 삭제
                        if (updatedItemData is MsgItemData.TextItem)
                            // This runs after msgNo is assigned because the lookup key is the
                            // number the server assigned. Removing the entry means it is consumed
                            // once. If nothing is found, the current text stays.
                            updatedItemData.myMsgCont =
                                MsgConstants.translateList.remove(updatedItemData.msgNo)
                                    ?: updatedItemData.myMsgCont
                    }

                    // 보낸 메세지 Data 세팅
                    ResultState.Success(
                        SendMsgData(
                            PtrStatusData(sMsgBaseData.result?.status ?: "0"),
                            updatedItemData
                        )
                    )
                }
            }
            // 로딩
            .onStart { emit(ResultState.Loading) }
            // 에러 처리
            .catch { error ->
                emit(
                    ResultState.ErrorWithData(
                        error = error,
                        data = SendMsgData(PtrStatusData("0"), msgItemData)
                    )
                )
            }
            // 완료 처리
            .onCompletion { emit(ResultState.Finish) }
    }
}
