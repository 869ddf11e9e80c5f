/*
 * Routes results that a launched activity returns to MainActivity: only RESULT_OK results are
 * read, and the string extra "cmd" picks one of three actions. The two save commands store the
 * returned latest message and target member number in the activity's view model, then may switch
 * to the Like or Message destination as the "navigateTo" extra asks. "saveAndNewActivity" also
 * opens another activity using extras the result carries. "removeRoom" asks the view model to
 * remove the room for the target member, and any other cmd does nothing.
 */
package com.zaldebex.global.ui.main

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault

/**
 * ActivityResults 를 처리한다.
 */
class ActivityResultHandler(private val activity: MainActivity) :
    ActivityResultCallback<ActivityResult> {

    /**
     * Registered as the launcher callback; it only forwards to handleResult, which can also be
     * called directly with a result.
     */
    override fun onActivityResult(result: ActivityResult) {
        handleResult(result)
    }

    /**
     * Handle the result of an activity.
     *
     * @param result The result of the activity.
     */
    fun handleResult(result: ActivityResult) {
        // Results with any other code are ignored entirely, so no extras are read.
        if (result.resultCode == Activity.RESULT_OK) {
            val cmd = result.data.getStringExtraOrDefault("cmd")
            // Read once up front and shared by all three commands.
            val targetMemNo = result.data.getIntExtraOrDefault("targetMemNo")

            when (cmd) {
                "saveAndCloseActivity" -> {
                    // 저장 후 페이지 닫기
                    val latestMessage =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 33 (TIRAMISU) the typed getParcelableExtra overload is
                            // used; older versions fall back to the generic form.
                            result.data?.getParcelableExtra(
                                "latestMessage",
                                ReceiveMessageChatData::class.java
                            )
                        } else {
                            result.data?.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                        }

                    // Only a non-null message is saved, while the target member number is set
                    // regardless.
                    latestMessage?.let { activity.getViewModel().saveLatestMessage(it) }
                    activity.getViewModel().setTargetMemNo(targetMemNo)

                    when (result.data.getStringExtraOrDefault("navigateTo")) {
                        "gotoHistoryLike" -> {
                            // The navigation target is cleared just before navigating; a
                            // navigateTo value other than the two handled ones leaves both
                            // navigation and the stored target unchanged.
                            activity.getViewModel().clearNavigationTarget()
                            activity.getNavigator().navigate(NavigationType.Like)
                        }

                        "gotoMessageList" -> {
                            activity.getViewModel().clearNavigationTarget()
                            activity.getNavigator().navigate(NavigationType.Message)
                        }
                    }
                }

                "saveAndNewActivity" -> {
                    // 저장 후 새 Activity 열기
                    val latestMessage =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            result.data?.getParcelableExtra(
                                "latestMessage",
                                ReceiveMessageChatData::class.java
                            )
                        } else {
                            result.data?.getParcelableExtra<ReceiveMessageChatData>("latestMessage")
                        }
                    latestMessage?.let { activity.getViewModel().saveLatestMessage(it) }
                    activity.getViewModel().setTargetMemNo(targetMemNo)

                    when (result.data.getStringExtraOrDefault("navigateTo")) {
                        "gotoHistoryLike" -> {
                            activity.getViewModel().clearNavigationTarget()
                            activity.getNavigator().navigate(NavigationType.Like)
                        }

                        "gotoMessageList" -> {
                            activity.getViewModel().clearNavigationTarget()
                            activity.getNavigator().navigate(NavigationType.Message)
                        }
                    }

                    // These come from separate extras, so the new activity can target a different
                    // member than targetMemNo; it opens only after any navigation above.
                    val openTargetMemNo = result.data.getIntExtraOrDefault("newActivityTargetMemNo")
                    val openTargetTitle = result.data.getStringExtraOrDefault("newActivityTargetTitle")
                    activity.openNewActivity(openTargetMemNo, openTargetTitle)
                }

                "removeRoom" -> {
                    // Only the target member number is used here; no message is saved and no
                    // navigation happens.
                    activity.getViewModel().removeRoom(targetMemNo)
                }
            }

        }
    }
}
