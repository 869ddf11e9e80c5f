/*
 * Finishes a voice upload by building a VoiceItem from the uploaded file's name, loading id and
 * play time. It hands that item to the view model as a sent message or as a failed one, depending
 * on whether an error is present.
 */
package com.zaldebex.global.feature_message.viewmodel

import app.core.context.AppLogger
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VoiceData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class UploadVoiceErrorHandler(
    private val fileName: Ref.ObjectRef<String>,
    private val uploadFile: UploadFileData,
    private val voiceFileKey: String,
    private val model: MessageRoomViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        // fileName is read through its Ref only at this point, so the item gets whatever value was
        // last stored in it before the handler ran.
        val messageItem = MsgItemData.VoiceItem(
            fileImg = fileName.element,
            fileNm = uploadFile.orgFileName,
            loadingId = uploadFile.loadingId,
            mediaPlayTime = uploadFile.mediaPlayTime,
            voiceData = VoiceData(mediaPlayTime = uploadFile.mediaPlayTime),
            fileKey = voiceFileKey
        )

        // A null error means the upload flow completed normally
        if (error == null) {
            AppLogger.info(model.TAG, "uploadVoice success")
            model.sendMsgItem(messageItem)
        } else {
            model.sendFailedMsgItem(messageItem)
        }
    }
}
