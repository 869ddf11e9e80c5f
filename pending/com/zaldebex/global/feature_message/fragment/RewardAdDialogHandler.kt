/*
 * Handles the answer to the reward ad prompt. A confirmed answer opens a second confirm dialog
 * whose text depends on adType. That dialog's confirm button opens the matching reward purchase
 * dialog through SendMessageRewardHandler or RequestVideoChatRewardHandler. onResult is passed
 * down the chain so the final reward callback can report back.
 */
package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.feature_message.R
import dialogs.showDialog
import popup.ConfirmDialogRequest
import popupstyle.DialogButton
import popupstyle.DialogFactory

/**
 * 리워드 광고 안내 콜백.
 *
 * 확인 시:
 * - REWARD_AD_TYPE_SEND_MESSAGE → 확인 다이얼로그 표시 후 [SendMessageRewardHandler]로 리워드 다이얼로그
 * - REWARD_AD_TYPE_REQUEST_VIDEO_CHAT → 확인 다이얼로그 표시 후 [RequestVideoChatRewardHandler]로 리워드 다이얼로그
 * 그 외에는 결과 코드 2로 onResult를 호출한다.
 */
internal class RewardAdDialogHandler(
    private val adType: String,
    private val fragment: MessageFragment,
    private val onResult: (Int) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // Code 2 is reported only when the prompt is declined. A confirmed prompt with any other
        // adType shows nothing and never calls onResult.
        if (confirmed) {
            if (adType == "REWARD_AD_TYPE_SEND_MESSAGE") {
                val localizedHead = fragment.getString(R.string.popup_message_reward_head_text)
                val localizedBody = fragment.getString(R.string.popup_message_reward_body_text)
                fragment.showDialog(
                    ConfirmDialogRequest().also {
                        it.title = DialogFactory.plainTitle(localizedHead)
                        it.body = DialogFactory.plainBody(localizedBody)
                        it.button = DialogButton(true, R.string.confirm_button_text, R.string.cancel_button_text)
                    },
                    onClickConfirm = SendMessageRewardHandler(fragment, onResult)
                )
            } else if (adType == "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT") {
                val localizedHead = fragment.getString(R.string.confirm_video_chat_header)
                // The body is the main line, a newline, then the sub line. The sub line is also
                // passed on its own as the last argument to styledText.
                val localizedBody = DialogFactory.styledText(
                    fragment.requireContext(),
                    fragment.getString(R.string.video_chat_reward_text) + "\n" + fragment.getString(R.string.video_chat_reward_sub_text),
                    fragment.getString(R.string.video_chat_reward_sub_text)
                )
                fragment.showDialog(
                    ConfirmDialogRequest().also {
                        it.title = DialogFactory.plainTitle(localizedHead)
                        it.body = localizedBody
                        // Unlike the message branch, this dialog sets only a confirm button label.
                        it.button = DialogButton(true, R.string.video_chat_button_text)
                    },
                    onClickConfirm = RequestVideoChatRewardHandler(fragment, onResult)
                )
            }
        } else {
            onResult(2)
        }
        return
    }
}
