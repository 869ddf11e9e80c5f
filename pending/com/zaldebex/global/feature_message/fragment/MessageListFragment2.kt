/*
 * Helpers that act on a MessageListFragment and its view model. One sets the end padding of the
 * up-list and can then reload the list. One reads the result from a launched activity and applies
 * a returned session or opens a page by number, then asks the fragment to show its first page. One
 * routes a PtrStatusData code to navigation, a badge update, a toast or a confirm dialog. They
 * share state only through the fragment's isEnabled flag, its view model and
 * AppConfig.acknowledged.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import banner.showMessageDialog
import app.core.context.AppConfig
import dialog.DialogButton
import dialog.DialogFactory
import app.core.events.ScreenAction
import ids.ViewIds
import request.ConfirmDialogRequest
import app.res.StringIds
import com.zaldebex.global.common_util.extension.showToast
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.message.NewMsgSessionData
import com.zaldebex.global.common_util.extension.getBooleanOrDefault
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.feature_message.viewmodel.MessageListViewModel

private class UpListPaddingAction(
    private val model: MessageListViewModel,
    private val fragment: MessageListFragment,
    private val reload: Boolean,
) : () -> Unit {

    override fun invoke() {
        // End padding is 6 dp in compact mode and 90 dp otherwise; start, top and bottom keep
        // their current values.
        val pad = if (model.isCompactMode()) fragment.dpToPx(6f) else fragment.dpToPx(90f)
        fragment.binding.recyclerViewUpList.apply {
            setPaddingRelative(paddingStart, paddingTop, pad, paddingBottom)
        }
        // The reload runs only after the new padding is applied, and only when the action was
        // built with reload set to true.
        if (reload) model.reloadList()
    }
}

private class ActivityResultHandler(
    private val fragment: MessageListFragment,
) {

    fun onActivityResult(activityResult: ActivityResult) {
        val data = activityResult.data
        val res = getBundleExtraOrDefault(data, "RESULT")
        val remove = getBooleanOrDefault(res, "remove")

        // When remove is false, nothing is applied and control goes straight to showing the first
        // page.
        if (remove) {
            fragment.isEnabled = true
            // API 33 added the typed getParcelable overload; older versions fall back to the
            // deprecated untyped call.
            val session =
                if (Build.VERSION.SDK_INT >= 33) res?.getParcelable("lastMessage", NewMsgSessionData::class.java)
                else @Suppress("DEPRECATION") res?.getParcelable<NewMsgSessionData>("lastMessage")

            // A returned session takes precedence, so clickPtrNo is read only when no lastMessage
            // parcel is present.
            session?.let { fragment.viewModel.applyNewSession(it) }
                ?: run {
                    val clickPtrNo = getStringOrDefault(res, "clickPtrNo")
                    // The digit check guards toInt, so "42" opens page 42, while "" or "4a" opens
                    // nothing.
                    if (clickPtrNo.isNotEmpty() && TextUtils.isDigitsOnly(clickPtrNo)) {
                        fragment.viewModel.openPage(clickPtrNo.toInt())
                    }
                }
        }

        // This runs whether or not remove was set.
        fragment.triggerShowFirstPage()
    }
}

private class PtrStatusHandler(
    private val fragment: MessageListFragment,
    private val ptrNo: Int,
    private val memNick: String
) {
    object AcknowledgeResultHandler {
        fun markAcknowledged(activityResult: ActivityResult) {
            // The result content is ignored, and any returned result sets the flag.
            AppConfig.acknowledged = true
        }
    }

    private class ReloadOnDismissHandler(
        private val fragment: MessageListFragment,
        private val ptrNo: Int
    ) {
        fun reloadAfterDismiss(bundle: Bundle?) {
            // The dismissal bundle is unused; closing the dialog decrements the total count for
            // this ptrNo.
            fragment.triggerDecrementTotalCount(ptrNo)
        }
    }

    fun handlePtrStatus(status: PtrStatusData) {
        when (status.code) {
            "1", "-9" -> {
                if (fragment.isAddToCurrentActivity) {
                    fragment.replaceFragment(
                        ViewIds.messageContainer, MessageFragment().apply {
                            arguments = bundleOf("ptrNo" to ptrNo)
                        }, fragment.parentFragmentManager, true
                    )
                    fragment.isEnabled = false
                } else {
                    fragment.hostActivity(fragment).updateBadge(
                        screenAction = ScreenAction.BadgeUpdate(ptrNo),
                        activityResultHandle = AcknowledgeResultHandler::markAcknowledged
                    )
                }

                // The fragment ends up disabled on both paths of this branch.
                fragment.isEnabled = false
            }

            "0" ->
                fragment.hostActivity(fragment).showToast(StringIds.unavailableMessage)

            else -> {
                // The message resource named by the status is formatted with memNick.
                val message = fragment.getString(status.statusDisableConfirmMsg, memNick)

                DialogFactory.create(
                    fragment.requireContext(),
                    message,
                    memNick,
                ).also {
                    fragment.showMessageDialog(request = ConfirmDialogRequest().apply {
                        setMessage(it)
                        setButton(DialogButton(false))
                    }, dismissHandle = ReloadOnDismissHandler(fragment, ptrNo)::reloadAfterDismiss)
                }
            }
        }
    }
}
