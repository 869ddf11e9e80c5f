/*
 * Composable that fills MessageRoomMenu with the activity's dialog and page handlers, the view
 * model's translate setter, an admin flag, the current translate flag and a share handler that
 * writes into sheetVisible.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.core.context.AppConfig
import he.MessageRoomMenu
import popup.ShareButton

@Composable
fun MessageRoomMenuContent(
    activity: MessageRoomActivity,
    sheetVisible: MutableState<ShareButton>,
    translateEnabled: State<Boolean>,
) {
    // Admin only when the stored user info and member exist and userType equals "admin" exactly; a
    // null anywhere yields false.
    val isAdmin = AppConfig.getMyInfo()?.member?.userType == "admin"
    // Reading the value during composition makes this composable recompose when translateEnabled
    // changes.
    val enabled = translateEnabled.value
    val viewModel = activity.getViewModelOf()
    // Keyed on sheetVisible, so recompositions reuse this lambda until a different state object is
    // passed.
    val onShareClick = remember(sheetVisible) {
        { mode: ShareButton -> sheetVisible.value = mode }
    }

    MessageRoomMenu(
        isAdmin = isAdmin,
        isTranslateEnabled = enabled,
        onBlockClick = activity::showBlockDialog,
        onReportClick = activity::showReportPage,
        onLeaveClick = activity::showLeaveMessageRoomDialog,
        onAdminClick = activity::showAdminPage,
        onSetTranslateEnabled = viewModel::updateTranslateEnabled,
        onShareClick = onShareClick,
    )
}
