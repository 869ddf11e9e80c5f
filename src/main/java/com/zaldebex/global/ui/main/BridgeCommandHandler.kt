/*
 * Routes a JSON bridge message by its "command" string to one private handler, and unknown
 * commands do nothing. Each handler reads its fields from the nested "data" object. It then either
 * updates MainActivity and its navigation view model directly, or posts a ScreenAction or UiEvent
 * to the EventBus. Only the user-stop handler catches exceptions; the others let parsing failures
 * propagate to the caller of handle.
 */
package com.zaldebex.global.ui.main

import app.core.context.AppConfig
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.core.events.UiEvent
import com.google.gson.Gson
import com.zaldebex.global.common_model.AppVersionData
import com.zaldebex.global.common_util.extension.optBoolean
import com.zaldebex.global.common_util.extension.optIntValue
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.optStringValue
import com.zaldebex.global.common_util.extension.toList
import org.json.JSONObject

class BridgeCommandHandler(
    private val ob: JSONObject,
    private val activity: MainActivity
) {

    fun handle() {
        val command = ob.optStringValue("command")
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
        // Sets the notice count to the received cnt value, whereas likeTabBadge only increments
        // its badge by one.
        val localCount = ob.optJsonObject("data").optIntValue("cnt")
        activity.navigationViewModel.setNewNoticeCount(localCount)
    }

    private fun handleLikeTabBadge() {
        activity.navigationViewModel.increaseBadgeCount()
    }

    private fun handleLogoutRequest() {
        val data = ob.optJsonObject("data")
        val isPopup = data.optBoolean("isPopup")
        val contents = data.optStringValue("contents")
        EventBus.post(ScreenAction.ContentMessage(isPopup, contents))
    }

    private fun handleAppVersionLoaded() {
        // Takes the version block at data.aos.honey and turns it back into a string so Gson can
        // map it onto AppVersionData.
        val localObj = ob.optJsonObject("data").optJsonObject("aos").optJsonObject("honey").toString()
        val data = Gson().fromJson(localObj, AppVersionData::class.java)
        // DefaultState is posted only when the activity judges this version outdated; otherwise
        // nothing happens.
        if (activity.isVersionOutdated(data))
            EventBus.post(ScreenAction.StateChange(ScreenAction.StateChange.StateKind.DefaultState))
    }

    private fun handleViolationUpdate() {
        val list = ob.optJsonObject("data").optJsonArray("violation").toList()
        EventBus.post(UiEvent.ViolationDetected(list))
    }

    private fun handleFreeAmberAlert() {
        val data = ob.optJsonObject("data")
        val title  = data.optStringValue("title")
        val conts  = data.optStringValue("conts")
        val amberCount = data.optIntValue("amberCount")
        activity.showBanner(title, conts)
        activity.updateItemState(amberCount)
    }

    private fun handleUserSuspension() {
        // The stop flag is set before parsing, so it stays set even if reading the payload throws
        // and a reload is posted instead.
        AppConfig.getUserInfo().isUserStop = true
        try {
            val data = ob.optJsonObject("data")
            val memNo = data.optStringValue("memNo")
            val blockReason = data.optStringValue("blockReason")
            val endDate = data.optStringValue("blockEndDate")
            // With an empty blockReason there is nothing to show, so a plain reload replaces the
            // suspension screen.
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
        val deviceId = ob.optJsonObject("data").optStringValue("deviceId")
        // Any mismatch between the reported deviceId and AppConfig.deviceModel logs this device
        // out.
        if (deviceId != AppConfig.deviceModel) {
            activity.logout()
        }
    }
}
