package com.zaldebex.global.common_model

import app.res.StringIds
import com.zaldebex.global.R

/**
 * A partner's member status code as the status checks answer it: "1" and "-9" let the caller go
 * on, "0" is a failed check, the others are statuses that stop messaging.
 */
data class PtrStatusData(val code: String) {
    // The disabled-chat line a room shows for the partner's status, as MsgPtrData.disableMsgItem.
    val disableMsgItem: Int?
        get() = when (code) {
            "-2" -> StringIds.msgDisabledStatus2
            "-4" -> StringIds.msgDisabledStatus4
            "-6" -> StringIds.msgDisabledStatus6
            "-8" -> StringIds.msgDisabledStatus8
            else -> null
        }

    // The status alert, formatted with the partner's nickname, as the profile screen picks it.
    val statusDisableConfirmMsg: Int
        get() = when (code) {
            "-9" -> R.string.alert_member_status_9
            "-8" -> R.string.alert_member_status_8
            "-6" -> R.string.alert_member_status_6
            "-2" -> R.string.alert_member_status_2
            else -> R.string.alert_member_status_default
        }
}
