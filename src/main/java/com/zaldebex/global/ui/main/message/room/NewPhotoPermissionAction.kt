/*
 * On a new-photo or album click, clears focus, sends a view-model request with the new-photo kind,
 * checks media-selection permissions, and then opens a multi-select gallery chooser. These steps
 * are nested callbacks, so the chooser opens only if every earlier step calls back. The picked
 * items are grouped by media type before they go to the activity.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.message.MessageType
import app.core.context.MediaPicker
import app.ui.util.SingleClickListener
import upload.media.MediaType
import app.res.StringIds
import app.loadstate.MessageRoomState

/**
 * '새 사진/앨범' 버튼 클릭 시 퍼미션 확인 후 멀티 미디어 피커 실행 액션.
 *
 * MediaPicker(multiGallery)에서 선택된 항목을 미디어 타입별로 처리한다.
 * 이미지: [MessageRoomActivity.dispatchCollectSpeechResults]로 전달하여 다중 첨부
 * 비디오: [MessageRoomActivity.dispatchUploadVideoFile]로 업로드
 */
internal class NewPhotoPermissionAction(
    private val singleClickListener: SingleClickListener,
    private val focusManager: FocusManager,
    private val activity: MessageRoomActivity,
    private val state: State<*>
) : () -> Unit {

    override fun invoke() {
        singleClickListener.onSingleClick {
            focusManager.clearFocus()
            // ptrNum is 0 when the state value is not a MessageRoomState or has no target.
            activity.getViewModelOf().requestWithCallback(
                ptrNum = (state.value as? MessageRoomState)?.target?.memNo ?: 0,
                kind = MessageType.NewPhoto.id
            ) {
                activity.dispatchCheckPermissionOrRequest(
                    permissions = activity.permissionConstants.mediaSelectedPermissions
                ) {
                    // The picker receives PictureData("gallery", 10, 3), with both images and videos allowed.
                    MediaPicker.launchChooser(
                        activity = activity,
                        type = "multiGallery",
                        pictureData = PictureData("gallery", 10, 3),
                        btnSendTxt = activity.getString(StringIds.common_send_en_kr),
                        bundleCheck = false,
                        editMode = false,
                        ptrMemNo = (state.value as? MessageRoomState)?.target?.memNo.toString()
                    ) { uris, _ ->
                        uris.groupBy { m -> m.mediaType }.forEach { (mediaType, mediaInfoList) ->
                            when (mediaType?.type ?: -1) {
                                // groupBy keeps the picked order, so each image group goes out in
                                // one call in that order. An item whose mediaType is null maps to
                                // -1, and like any type other than image or video, it matches no
                                // branch and is skipped.
                                MediaType.IMAGE.type -> activity.dispatchCollectSpeechResults(mediaInfoList.map { it.mediaUri })
                                MediaType.VIDEO.type -> {
                                    // Each video gets its own upload call, and a missing duration
                                    // is sent as 0L. For example, picking two images and one video
                                    // gives one image call with two URIs and one upload call.
                                    mediaInfoList.forEach { m ->
                                        activity.dispatchUploadVideoFile(
                                            m.mediaSize,
                                            m.videoPath,
                                            m.thumbnailImageUri,
                                            m.duration ?: 0L
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
