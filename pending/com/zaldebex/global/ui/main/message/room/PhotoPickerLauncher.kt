/*
 * A callback that, through the click listener, clears focus and sends a NewPhoto request for the
 * current member. When that request's callback runs, it checks the photo permissions and opens the
 * picker.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.ui.util.SingleClickListener
import com.zaldebex.global.common_model.message.MessageType

class PhotoPickerLauncher(
    private val listener: SingleClickListener,
    private val focusManager: FocusManager,
    private val activity: MessageRoomActivity,
    private val state: State<Int?>
) : () -> Unit {

    override fun invoke() {
        listener.onClick {
            focusManager.clearFocus()
            // With no current member the member number falls back to 0, so the request is still
            // sent.
            MessageRoomActivity.getViewModelOf(activity).requestWithCallback(
                MessageRoomContent.memberOf(state).currentMember()?.memNo ?: 0,
                MessageType.NewPhoto.id
            ) {
                // The picker opens only once the photo permissions are granted
                MessageRoomActivity.dispatchCheckPermission(
                    activity,
                    activity.getPermissionConstants().photoPermissions(),
                    OpenPhotoPickerAction(activity, state)
                )
            }
        }
    }
}
