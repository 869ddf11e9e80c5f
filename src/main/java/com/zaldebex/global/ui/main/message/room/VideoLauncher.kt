package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import com.zaldebex.global.common_model.PictureData
import app.core.context.AppConfig
import app.core.context.MediaPicker
import app.loadstate.MessageRoomState
import org.json.JSONObject

/**
 * MediaPicker를 통해 비디오 촬영을 실행하는 클래스.
 *
 * 녹화 완료 콜백의 JSON 결과를 파싱하여 비디오 파일 정보를 추출하고
 * [MessageRoomActivity.dispatchUploadVideoFile]로 업로드를 요청한다.
 */
internal class VideoLauncher(
    private val activity: MessageRoomActivity,
    private val state: State<*>
) : () -> Unit {

    override fun invoke() {
        // The video server and edit mode as the view-based room opens its recorder (MessageRoomFragment).
        MediaPicker.showVideoCamera(
            activity = activity,
            pictureData = PictureData("video", columnCount = 3),
            ptrMemNo = (state.value as? MessageRoomState)?.target?.memNo.toString(),
            videoUploadUrl = AppConfig.getServerInfo().videoUploadUrl,
            editMode = false
        ) { result ->
            val json = JSONObject(result)
            val videoSize = json.optInt("videoSize")
            val videoFilePath = json.optString("videoPath")
            val thumbnailPath = json.optString("imagePath")
            val videoTime = json.optLong("videoTime")
            activity.dispatchUploadVideoFile(videoSize, videoFilePath, thumbnailPath, videoTime)
        }
    }
}
