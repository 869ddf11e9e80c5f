/*
 * Routes an outgoing chat message by its type. Photo and video sends first post a placeholder
 * loading message and then upload through the view model, inside the activity's lifecycle
 * coroutine scope. Every other type is sent directly with the view model's defaults.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.lifecycle.lifecycleScope
import app.res.StringIds
import com.zaldebex.global.common_model.message.GifFormatData
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.PhotoRequired
import com.zaldebex.global.common_model.message.UploadFileData
import com.zaldebex.global.common_model.message.VideoRequired
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function5

internal class MessageSender(
    private val activity: MessageRoomActivity,
) : Function5<String, MessageType, GifFormatData?, PhotoRequired?, VideoRequired?, Unit> {

    override fun invoke(
        message: String,
        messageType: MessageType,
        gif: GifFormatData?,
        photo: PhotoRequired?,
        video: VideoRequired?,
    ) {
        // Both photo types share this branch, and the final type follows the photo count.
        if (messageType is MessageType.NewPhoto || messageType is MessageType.NewMultiPhoto) {
            // 사진 업로드 (로딩 메시지 추가 후 전송)
            activity.lifecycleScope.launch {
                val loadingMessageSn = System.currentTimeMillis()
                val viewModel = activity.viewModel

                // The timestamp feeds userNo and loadingId, and at most one photo gives NewPhoto.
                // loadingId keeps the last nine digits, so 1234567890123 gives 567890123, which
                // fits in an Int.
                viewModel.sendLoadingMessage(
                    type = if (photo!!.photoList!!.size <= 1) MessageType.NewPhoto else MessageType.NewMultiPhoto,
                    list = photo.photoList!!.map { UploadFileData(loadingId = photo.loadingId!!, filePath = it) },
                    userNo = loadingMessageSn,
                    userId = photo.loadingId!!,
                    loadingId = (loadingMessageSn % 1000000000).toInt()
                )

                // The same paths are uploaded, and the photo's loadingId serves as both the
                // placeholder userId and the loadingKey.
                viewModel.uploadPhotos(
                    list = photo.photoList!!.map { uri ->
                        UploadFileData(loadingId = photo.loadingId!!, filePath = uri)
                    },
                    header = activity.getString(StringIds.home_page_photo),
                    loadingKey = photo.loadingId!!
                )
            }
        } else if (messageType is MessageType.NewVideo) {
            // 비디오 업로드 (로딩 메시지 추가 후 전송)
            val loadingMessageSn = System.currentTimeMillis()

            // Here the timestamp is taken at call time, before the coroutine starts.
            activity.lifecycleScope.launch {
                val viewModel = activity.viewModel

                // The placeholder shows the video thumbnail URL.
                viewModel.sendLoadingMessage(
                    type = MessageType.NewVideo,
                    list = listOf(UploadFileData(loadingId = video!!.loadingId, filePath = video.mediaThumbUrl)),
                    userNo = loadingMessageSn,
                    userId = video.loadingId,
                    loadingId = (loadingMessageSn % 1000000000).toInt()
                )

                viewModel.uploadVideo(video.toVideoFileReturnData())
            }
        } else {
            // Other types ignore the photo and video arguments entirely.
            activity.viewModel.sendMessageWithDefaults(
                message = message,
                messageType = messageType,
                gifFormatData = gif
            )
        }
    }
}
