/*
 * Routes a send-check result to one of five actions injected at construction, so the same
 * branching serves both GIF and text sends. The public constructors differ only in how each action
 * reaches the host. GIF actions wrap the Men, Women and Charge handlers around the item, while
 * text actions go through MessageFragment.sendMessageResult and the text callbacks. Any code that
 * is not handled is shown as a toast of the check's description.
 */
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
 * Handles the result of the pre-send check for a gift message or a text. Each return code leads to
 * a send, a status update, a dialog or a charge screen; the follow-ups carry the target (a GIF
 * through the Men/Women reward and charge handlers, a text through SendMessageAmberCallback,
 * SendMessageRewardRequest, SendMessageRewardHandler2 and ActivityResultHandler).
 */
internal class SendMessageCheckHandler private constructor(
    host: MessageFragment,
    private val send: (giftMsgType: String) -> Unit,
    private val sendWithAmber: () -> Unit,
    private val menReward: () -> Unit,
    private val womenReward: () -> Unit,
    private val afterCharge: () -> Unit,
) : (MsgInsChkData) -> Unit {
    private val fragment = host

    /**
     * send passes the gift type straight to sendGifMessage. The Bundle and ActivityResult handlers
     * run at once with an empty Bundle or a RESULT_OK result with null data, and the shown ones
     * ignore that argument.
     */
    constructor(host: MessageFragment, data: GifItemData) : this(
        host,
        send = { host.sendGifMessage(data, giftMsgType = it) },
        sendWithAmber = { MenRewardResultHandler(host, data)(Bundle()) },
        menReward = MenRewardDialogAction(host, data),
        womenReward = { WomenRewardDialogAction(host, data)(Bundle()) },
        afterCharge = { ChargeActivityResultHandler(host, data)(ActivityResult(android.app.Activity.RESULT_OK, null)) },
    )

    /**
     * send forwards the text and gift type to sendMessageResult. The other actions wrap the text
     * callbacks, using an empty Bundle or a RESULT_OK result with null data.
     */
    constructor(host: MessageFragment, text: String) : this(
        host,
        send = { MessageFragment.sendMessageResult(host, text, it) },
        sendWithAmber = { SendMessageAmberCallback(host, text)(Bundle()) },
        menReward = SendMessageRewardRequest(host, text),
        womenReward = { SendMessageRewardHandler2(host, text)(Bundle()) },
        afterCharge = { ActivityResultHandler(host, text)(ActivityResult(android.app.Activity.RESULT_OK, null)) },
    )

    private fun MessageFragment.onMessageCheck(checkData: MsgInsChkData) {
        // Icon, title and styled title are built before the branch, even for codes that show no
        // dialog.
        val ic = R.drawable.ic_energy_lack
        val title: String = getString(R.string.header_send_msg_energy_lack)
        val titlePaint = primaryTitle(requireContext(), title, null)
        // Codes -9 and 1 send at once: subscribers get an empty gift type, others get "e". The
        // return in the else branch yields Unit, so it behaves like falling through.
        when(checkData.result.rtnCode) {
            -9, 1 -> {
                if(checkData.result.isSubscribe()) { // 구독
                    send("")
                } else {
                    return send("e")
                }
            }
            -3, -4 -> {
                // Codes -3 and -4 reach the ptr status as strings, so -3 becomes "-3".
                viewModel.setPtrStatus(PtrStatusData(checkData.result.rtnCode.toString()))
            }
            -16 -> {
                // Only users with gender "m" and without nation-free status get the two-button
                // dialog. Every other case, including any other gender value, gets the one-button
                // dialog.
                if(AppConfig.getUserInfo().gender == "m" && !checkData.result.isNationFree()) {
                    val body: String = getString(R.string.body_send_msg_energy_lack_men)
                    val bodyPaint = bodyText(body)
                    // The first button label has the result's amber count appended in amber
                    // styling.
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

                    // The first button runs sendWithAmber and the second runs menReward.
                    showDialog(
                        dialog,
                        onFirstButton = sendWithAmber,
                        onSecondButton = menReward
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
                        // Despite the variable names, the first label is the reward button and the
                        // second the cancel button. Only the first button is given a callback,
                        // womenReward.
                        setFirstLabel(negativeButton)
                        setSecondLabel(positiveButton)
                    }
                    showDialog(
                        dialog,
                        onFirstButton = womenReward
                    )
                }
            }
            -17 -> {
                // Code -17 launches the charge screen and runs afterCharge from its result
                // callback.
                chargeLauncher(fragment).launchForResult { afterCharge() }
            }
            else -> showToast(checkData.description)
        }
    }

    override fun invoke(checkData: MsgInsChkData) {
        fragment.onMessageCheck(checkData)
    }
}
