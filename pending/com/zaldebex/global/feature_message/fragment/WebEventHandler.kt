/*
 * Handles one web JSON event for the message list: an enabled fragment first hands the whole
 * object to four activity setters, then the "command" field selects adding a new message,
 * forwarding tracking data or deleting one message. Unknown commands get no further handling.
 */
package com.zaldebex.global.feature_message.fragment

import com.google.gson.Gson
import com.zaldebex.global.common_model.message.NewMsgSessionData
import com.zaldebex.global.common_util.extension.getLocalizedString
import com.zaldebex.global.common_util.extension.optIntValue
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.optStringValue
import org.json.JSONObject
import resource.R

internal class WebEventHandler(
    private val fragment: MessageListFragment,
    private val json: JSONObject
) {
  // Passes the event to the activity, then acts on it by its "command" field.
  fun handle() {
    // The setters run before the command switch, for matched and unmatched commands alike, but
    // only while isEnabled is true.
    if (fragment.isEnabled) {
      fragment.baseActivity(fragment).setSessionInfo(json)
      fragment.baseActivity(fragment).setMessageInfo(json)
      fragment.baseActivity(fragment).setReadInfo(json)
      fragment.baseActivity(fragment).setTrackingInfo(json)
    }

    val command = json.optStringValue("command")
    when (command) {
      "glNewMessage" -> {
        // Here "data" is read as a string and parsed by Gson into NewMsgSessionData.
        val sessionDataJson = json.optStringValue("data")
        val sessionData = Gson().fromJson(sessionDataJson, NewMsgSessionData::class.java)
        fragment.viewModel.addNewMessage(sessionData)
      }

      "eventTracking" -> {
        if (fragment.isEnabled) {
          val data = json.optJsonArray("data")
          fragment.baseActivity(fragment).applyEventTracking(data)
        }
      }

      "glMsgSingleDel" -> {
        // This local json shadows the constructor field, so both ids come from the nested "data"
        // object.
        val json = json.optJsonObject("data")
        val ptrMemNo = json.optIntValue("ptrMemNo")
        val msgNo = json.optIntValue("msgNo")
        fragment.viewModel.deleteMessage(
            ptrMemNo,
            msgNo,
            fragment.requireContext().getLocalizedString(R.string.message_deleted)
        )
      }
    }
  }

}
