/*
 * Shows a confirm dialog when a video call ends, using the title and end time from the intent
 * extras, and closes the activity once the dialog is confirmed or dismissed.
 */
package com.zaldebex.global.ui.video_call

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.res.stringResource
import app.res.StringIds
import app.theme.HoneyColors
import com.zaldebex.global.common_util.extension.getStringOrDefault
import component.dialog.ConfirmDialog

class VideoCallEndActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title: String = intent.extras.getStringOrDefault("title")
        val endTime: String = intent.extras.getStringOrDefault("endTime")

        this.setContent {
            // Both callbacks call finish, and the end time is shown as the body text.
            ConfirmDialog(title = title, bodyText = endTime, bodyColor = HoneyColors.color47, confirmText = stringResource(StringIds.confirm), dismissText = null, dismiss = this::finish, confirm = ::finish)
        }
    }
}
