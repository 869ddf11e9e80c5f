/*
 * A callback that clears the current focus, then starts a permission check for the sheet
 * permissions and marks the sheet shown.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val activity: MessageRoomActivity,
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        MessageRoomActivity.dispatchCheckPermission(
            activity,
            activity.getPermissionConstants().sheetPermissions()
        ) {
            // This runs inside the callback handed to dispatchCheckPermission, so the flag is set
            // only when that callback fires.
            MessageRoomTabs.setSheetShown(state, true)
        }
    }
}
