package com.zaldebex.global.feature_message.fragment

import android.text.SpannableStringBuilder
import android.os.Bundle
import androidx.activity.result.ActivityResult
import app.banner.showDialog
import app.dialog2.DialogBuilder
import app.dialog2.appendAmber
import app.core.context.AppConfig
import app.res.R
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_model.message.MsgInsChkData
import app.ui.permission.bodyText
import app.ui.permission.primaryTitle
import app.util2.showToast

/**
 * Handles the result of the pre-send check for a gift message. Each return code leads to a send, a
 * status update, a dialog or a charge screen, and the target item is carried through every
 * follow-up handler.
 */
internal class SendMessageCheckHandler(
    host: MessageFragment,
    target: GifItemData,
) : (MsgInsChkData) -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onMessageCheck(checkData: MsgInsChkData) {
        val ic = R.drawable.ic_energy_lack
        val title: String = getString(R.string.header_send_msg_energy_lack)
        val titlePaint = primaryTitle(requireContext(), title, null)
        // Codes that no branch matches fall through to a toast showing the server description.
        when(checkData.result.rtnCode) {
            -9, 1 -> {
                // Subscribers send with an empty gift message type. Everyone else sends with type
                // "e".
                if(checkData.result.isSubscribe()) { // 구독
                    sendGifMessage(data, giftMsgType = "")
                } else {
                    return sendGifMessage(data, giftMsgType = "e")
                }
            }
            -3, -4 -> {
                // The return code is passed on as a string so the view model can act on the
                // status.
                viewModel.setPtrStatus(PtrStatusData(checkData.result.rtnCode.toString()))
            }
            -16 -> {
                // The men's dialog shows only when the session gender is "m" and the nation-free
                // flag is off. Every other case gets the women's dialog.
                if(AppConfig.getUserInfo().gender == "m" && !checkData.result.isNationFree()) {
                    val body: String = getString(R.string.body_send_msg_energy_lack_men)
                    val bodyPaint = bodyText(body)
                    val detail = SpannableStringBuilder(getString(R.string.send_msg_amber_button))
                        .appendAmber(fragment.requireContext(), checkData.result.amberCnt)
                    val confirmText = SpannableStringBuilder(getString(R.string.send_msg_reward_button))
                    val dialog = DialogBuilder().apply {
                        setIcon(ic)
                        setHeader(titlePaint)
                        setBody(bodyPaint)
                        setFirstLabel(detail)
                        setSecondLabel(confirmText)
                    }

                    // Cancel sends right away with type "a". Confirm opens the reward purchase
                    // flow, which sends with type "e" when it returns data.
                    showDialog(
                        dialog,
                        onFirstButton = { MenRewardResultHandler(fragment, data)(Bundle()) },
                        onSecondButton = MenRewardDialogAction(fragment, data)
                    )
                } else {
                    val body: String = getString(R.string.body_send_msg_energy_lack_women)
                    val bodyPaint = bodyText(body)
                    val negativeButton = SpannableStringBuilder(getString(R.string.send_msg_reward_button))
                    val positiveButton = SpannableStringBuilder(getString(R.string.send_msg_cancel_button))
                    val dialog = DialogBuilder().apply {
                        setIcon(ic)
                        setHeader(titlePaint)
                        setBody(bodyPaint)
                        setFirstLabel(negativeButton)
                        setSecondLabel(positiveButton)
                    }
                    // Only a cancel callback is set, so the reward purchase flow starts from the
                    // cancel path of this dialog.
                    showDialog(
                        dialog,
                        onFirstButton = { WomenRewardDialogAction(fragment, data)(Bundle()) }
                    )
                }
            }
            -17 -> {
                // Once the charge screen returns, the message is sent with an empty type whatever
                // the activity result.
                chargeLauncher(fragment).launchForResult { ChargeActivityResultHandler(fragment, data)(ActivityResult(android.app.Activity.RESULT_OK, null)) }
            }
            else -> showToast(checkData.description)
        }
    }

    override fun invoke(p1: MsgInsChkData) {
        fragment.onMessageCheck(p1)
    }
}
