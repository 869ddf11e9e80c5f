/*
 * Reacts to the result from a chat screen. Results that are not OK are dropped; otherwise the
 * "cmd" extra picks one of three branches. Both save commands store the returned latest message
 * and the target member number in mainViewModel, and they may switch navigation to Like or
 * Message. saveAndNewActivity then also opens another message room, while removeRoom only deletes
 * a room.
 */
package app.home.ui

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import com.zaldebex.global.ui.main.removeRoom
import com.zaldebex.global.ui.main.resetNewMessageFlag
import com.zaldebex.global.ui.main.setTargetMemNo
import com.zaldebex.global.ui.main.updateLatestMessage

/**
 * Handles ActivityResult from chat screens.
 */
internal class ChatResultCallback(
    private val home: HomeFragmentV3
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result, or any other code, stops here before any extras are read.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        // Both values are read before branching, from result.data, which may be null; the
        // extension functions decide the fallback values.
        val cmd = result.data.getStringExtraOrDefault("cmd")
        val targetMemNo = result.data.getIntExtraOrDefault("targetMemNo")
        // A cmd that is missing or unknown matches no branch, so the result is ignored.
        when (cmd) {
            "saveAndCloseActivity" -> {
                @Suppress("DEPRECATION")
                val latestMessage = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                } else {
                    result.data?.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                }
                // If latestMessage is missing, the update is skipped, but the target member number
                // is still stored.
                latestMessage?.let { home.mainViewModel.updateLatestMessage(it) }
                home.mainViewModel.setTargetMemNo(targetMemNo)

                val navigation = result.data.getStringExtraOrDefault("navigateTo")
                // Only these two values change navigation, and each clears the new-message flag
                // before switching; any other navigateTo leaves the current navigation type alone.
                when (navigation) {
                    "gotoHistoryLike" -> {
                        home.mainViewModel.resetNewMessageFlag()
                        home.accessNavigationViewModel.setNavigationType(NavigationType.Like)
                    }
                    "gotoMessageList" -> {
                        home.mainViewModel.resetNewMessageFlag()
                        home.accessNavigationViewModel.setNavigationType(NavigationType.Message)
                    }
                }
            }
            "saveAndNewActivity" -> {
                @Suppress("DEPRECATION")
                val latestMessage = if (Build.VERSION.SDK_INT >= 33) {
                    result.data?.getParcelableExtra("latestMessage", ReceiveMessageChatData::class.java)
                } else {
                    result.data?.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                }
                latestMessage?.let { home.mainViewModel.updateLatestMessage(it) }
                home.mainViewModel.setTargetMemNo(targetMemNo)

                val navigation = result.data.getStringExtraOrDefault("navigateTo")
                when (navigation) {
                    "gotoHistoryLike" -> {
                        home.mainViewModel.resetNewMessageFlag()
                        home.accessNavigationViewModel.setNavigationType(NavigationType.Like)
                    }
                    "gotoMessageList" -> {
                        home.mainViewModel.resetNewMessageFlag()
                        home.accessNavigationViewModel.setNavigationType(NavigationType.Message)
                    }
                }

                // The room to open comes from its own extras, which are separate from the
                // targetMemNo stored above.
                val openMemNo = result.data.getIntExtraOrDefault("newActivityTargetMemNo")
                val openMemNickname = result.data.getStringExtraOrDefault("newActivityTargetTitle")
                home.openMessageRoom(openMemNo, openMemNickname, null)
            }
            "removeRoom" -> {
                // This command uses only targetMemNo; any message or navigation extras are
                // ignored.
                home.mainViewModel.removeRoom(targetMemNo)
            }
        }
    }
}
