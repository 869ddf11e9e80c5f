/*
 * Turns a camera button press into a chain of nested steps: clear focus, send a view-model request
 * tagged with the new-photo kind, check camera media permissions, launch the camera, and hand the
 * captured URIs to the activity. Each step starts only inside the callback of the one before.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.zaldebex.global.common_model.PictureData
import com.zaldebex.global.common_model.message.MessageType
import app.core.context.MediaPicker
import app.ui.util.SingleClickListener
import app.loadstate.MessageRoomState

/**
 * 카메라 버튼 클릭 시 퍼미션 확인 후 이미지 캡처 실행 액션.
 *
 * 카메라 권한 체크 성공 후 [MediaPicker.launchCamera]를 실행하고
 * 결과를 [MessageRoomActivity.dispatchCollectSpeechResults]로 전달한다.
 */
internal class CameraPermissionRequest(
    private val singleClickListener: SingleClickListener,
    private val focusManager: FocusManager,
    private val activity: MessageRoomActivity,
    private val state: State<*>
) : () -> Unit {

    override fun invoke() {
        singleClickListener.onSingleClick {
            focusManager.clearFocus()
            // ptrNum falls back to 0 when the state value is not a MessageRoomState or has no
            // target.
            activity.getViewModelOf().requestWithCallback(
                ptrNum = (state.value as? MessageRoomState)?.target?.memNo ?: 0,
                kind = MessageType.NewPhoto.id
            ) {
                activity.dispatchCheckPermissionOrRequest(
                    permissions = activity.permissionConstants.cameraMediaPermissions
                ) {
                    MediaPicker.launchCamera(
                        activity = activity,
                        pictureData = PictureData("camera", 1, 3),
                        editMode = false
                    ) { uris, _ ->
                        val mediaPaths = uris.map { it.mediaUri }
                        // Only each item's mediaUri is passed on, and the callback's second
                        // argument is ignored.
                        activity.dispatchCollectSpeechResults(mediaPaths)
                    }
                }
            }
        }
    }
}
