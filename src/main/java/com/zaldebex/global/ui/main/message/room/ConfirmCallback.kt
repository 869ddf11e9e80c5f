/*
 * Permission listener for the room activity that sends rationale requests to the app-settings
 * dialog and runs the supplied action on grant.
 */
package com.zaldebex.global.ui.main.message.room

import permission.PermissionListener
import app.ui.permission.openAppSettingsDialog

internal class ConfirmCallback(
    private val onGrantedAction: () -> Unit,
    private val activity: MessageRoomActivity
) : PermissionListener {
    override fun showRationale(permissions: Pair<*, *>) {
        // The cast is unchecked, so callers must pass a string array paired with a string; wrong
        // element types fail only where they are read.
        @Suppress("UNCHECKED_CAST")
        activity.openAppSettingsDialog(permissions as Pair<Array<String>, String>)
    }

    override fun onDenied() {
        super.onDenied()
    }

    override fun onGranted() {
        onGrantedAction()
    }
}
