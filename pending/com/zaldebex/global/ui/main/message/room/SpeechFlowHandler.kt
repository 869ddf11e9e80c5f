/*
 * A suspend completion callback that turns the collected pairs into upload items, shows a loading
 * message for them and then starts their upload. One client id ties both view model calls
 * together.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.UploadFileData
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import res.R
import kotlin.Pair as p_2

class SpeechFlowHandler(
    private val photos: List<p_2<*, *>>,
    private val activity: MessageRoomActivity
) : suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(emitter: FlowCollector<*>, throwable: Throwable?) {
        val nowMillis = System.currentTimeMillis()
        val clientId = UUID.randomUUID().toString()
        // Each pair must hold two Strings, or the cast throws; the first String is also used as
        // the file path.
        val uploadItems = photos.map { photoData ->
            UploadFileData(clientId, photoData.first as String, photoData.second as String)
        }
        // One pair gives NewPhoto and two or more give NewMultiPhoto; an empty list also gives
        // NewPhoto.
        val messageType = if (uploadItems.size > 1) MessageType.NewMultiPhoto else MessageType.NewPhoto
        val filePaths = photos.map { photoData -> photoData.first as String }
        // Keeps only the low nine digits of the time so the result fits in an Int, e.g.
        // 5_000_000_123 gives 123.
        val placeholderIndex = (nowMillis % 1_000_000_000).toInt()
        // A loading message is shown first, then the photos are uploaded
        MessageRoomActivity.getViewModelOf(activity)
            .sendLoadingMessage(messageType, filePaths, nowMillis, clientId, placeholderIndex)
        val contextPath = activity.getString(R.string.home_page_photo)
        MessageRoomActivity.getViewModelOf(activity)
            .uploadPhotos(uploadItems, contextPath, clientId)
    }
}
