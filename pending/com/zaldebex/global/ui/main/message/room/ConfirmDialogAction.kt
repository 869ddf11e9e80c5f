/*
 * Adapts permission requests for the room activity: a rationale request shows the shared rationale
 * UI, and a grant runs the supplied action.
 */
package com.zaldebex.global.ui.main.message.room

import permission.PermissionListener
import permissionui.showPermissionRationale
import kotlin.Pair as p_2

internal class ConfirmDialogAction(
    private val onGrantedAction: () -> Unit,
    private val activity: MessageRoomActivity
) : PermissionListener {
    override fun showRationale(permissions: p_2<*, *>) {
        showPermissionRationale(activity, permissions)
    }

    override fun onDenied() {
        // Only the interface's default denial handling runs; nothing extra happens here.
        super.onDenied()
    }

    override fun onGranted() {
        onGrantedAction()
    }
}
