package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.UiEvent
import com.google.gson.Gson
import com.zaldebex.global.common_model.AppVersionData
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getIntOrDefault
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.common_util.extension.toList
import org.json.JSONObject

/**
 * Handles one bridge JSON message by its "command" field. Unknown commands fall through to Unit
 * and do nothing.
 */
class BridgeCommandHandler(
    private val ob: JSONObject,
    private val activity: MainActivity
) {

    fun handle() {
        val command = ob.getStringOrDefault("command")
        when (command) {
            "msgTabBadge" -> handleMessageBadge()
            "likeTabBadge" -> handleLikeTabBadge()
            "logout" -> handleLogoutRequest()
            "appVersionData" -> handleAppVersionLoaded()
            "userInfoViolation" -> handleViolationUpdate()
            "freeAmber" -> handleFreeAmberAlert()
            "userStop" -> handleUserSuspension()
            "lastLoginSuccess" -> handleLoginRefresh()
            else -> Unit
        }
    }

    private fun handleMessageBadge() {
        // The badge count is read from data.cnt.
        val localCount = ob.optJsonObject("data").getIntOrDefault("cnt")
        activity.getNavigationViewModelOf().updateMessageBadge(localCount)
    }

    private fun handleLikeTabBadge() {
        activity.getNavigationViewModelOf().updateLikeBadge()
    }

    private fun handleLogoutRequest() {
        val data = ob.optJsonObject("data")
        val isPopup = data.getBooleanOrDefault("isPopup")
        val contents = data.getStringOrDefault("contents")
        EventBus.post(ScreenAction.ContentMessage(isPopup, contents))
    }

    private fun handleAppVersionLoaded() {
        // The nested data.aos.honey object is turned back into a string so Gson can map it to
        // AppVersionData.
        val localObj = ob.optJsonObject("data").optJsonObject("aos").optJsonObject("honey").toString()
        val data = Gson().fromJson(localObj, AppVersionData::class.java)
        // DefaultState is posted only when the activity judges an update required; otherwise
        // nothing happens.
        if (activity.isUpdateRequired(data))
            EventBus.post(ScreenAction.StateChange(ScreenAction.StateChange.StateKind.DefaultState))
    }

    private fun handleViolationUpdate() {
        val list = ob.optJsonObject("data").optJsonArray("violation").toList()
        EventBus.post(UiEvent.Violations(list))
    }

    private fun handleFreeAmberAlert() {
        val data = ob.optJsonObject("data")
        val title  = data.getStringOrDefault("title")
        val conts  = data.getStringOrDefault("conts")
        val amberCount = data.getIntOrDefault("amberCount")
        // Both calls use values from the same data object: title and conts first, then amberCount.
        activity.onStatusUpdated(title, conts)
        activity.onDismissRequested(amberCount)
    }

    private fun handleUserSuspension() {
        // Set before parsing so the flag stays set even if reading the data throws.
        AppConfig.getUserInfo().userStop = true
        try {
            val data = ob.optJsonObject("data")
            val memNo = data.getStringOrDefault("memNo")
            val blockReason = data.getStringOrDefault("blockReason")
            val endDate = data.getStringOrDefault("blockEndDate")
            // An empty blockReason shows no suspension screen and reloads instead, the same
            // fallback used for any exception below.
            if (blockReason.isNotEmpty()) {
                EventBus.post(ScreenAction.MemberSuspension(memNo, blockReason, endDate, false))
            } else {
                EventBus.post(ScreenAction.Reload)
            }
        } catch (e: Exception) {
            EventBus.post(ScreenAction.Reload)
        }
    }

    private fun handleLoginRefresh() {
        val deviceId = ob.optJsonObject("data").getStringOrDefault("deviceId")
        // Logs out whenever the received deviceId differs from AppConfig.deviceModel.
        if (deviceId != AppConfig.deviceModel) {
            activity.handleLogoutRequest()
        }
    }
}
